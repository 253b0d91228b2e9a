/*
 * Declares the app's Dagger bindings: the application serves as Context, generated injectors cover
 * InstallReceiver and TutorialFragment, and one NcbirWebApi and one NcbirRepository are shared per
 * component. createNcbirWebApi builds the Retrofit client and is callable directly, so tests can
 * point it at another base URL.
 */
package pl.belnozo.di

import android.content.Context

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

import javax.inject.Singleton

import pl.belnozo.MyApplication
import pl.belnozo.db.MyDao
import pl.belnozo.fragments.tutorial.TutorialFragment
import pl.belnozo.install.InstallReceiver
import pl.belnozo.ncbirapi.api.NcbirRepository
import pl.belnozo.ncbirapi.api.NcbirWebApi
import pl.belnozo.utils.MySharedPrefs

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class AppModule {

    /**
     * Lets constructors that ask for Context, such as MySharedPrefs, receive the application.
     */
    @Binds
    abstract fun context(app: MyApplication): Context

    @ContributesAndroidInjector
    abstract fun installReceiver(): InstallReceiver

    @ContributesAndroidInjector
    abstract fun tutorialFragment(): TutorialFragment

    companion object {

        /**
         * Built once per component against NcbirRepository.URL and reused by the repository below.
         */
        @Provides
        @Singleton
        fun ncbirWebApi(): NcbirWebApi = createNcbirWebApi(NcbirRepository.URL)

        @Provides
        @Singleton
        fun ncbirRepository(ncbirWebApi: NcbirWebApi, myDao: MyDao, app: MyApplication, prefs: MySharedPrefs) =
                NcbirRepository(ncbirWebApi, myDao, app, prefs)

        /**
         * Gson converts the pojos to and from JSON, and the RxJava2 adapter allows interface
         * methods to return Rx types. Retrofit rejects a base URL that does not end in "/".
         */
        fun createNcbirWebApi(baseUrl: String): NcbirWebApi = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NcbirWebApi::class.java)
    }
}
