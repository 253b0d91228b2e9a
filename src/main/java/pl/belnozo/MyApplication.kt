package pl.belnozo

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import javax.inject.Inject

import pl.belnozo.di.DaggerAppComponent
import pl.belnozo.ncbirapi.api.NcbirRepository

class MyApplication : DaggerApplication() {

    // held for the screen that logs in with the panelist ID
    @Inject
    lateinit var ncbirRepository: NcbirRepository

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerAppComponent.factory().create(this)
}
