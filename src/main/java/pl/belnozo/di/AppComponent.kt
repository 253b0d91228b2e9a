/*
 * Root Dagger graph for MyApplication: singleton-scoped, it joins Android injection to AppModule's
 * bindings, and its Factory takes the application instance.
 */
package pl.belnozo.di

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

import javax.inject.Singleton

import pl.belnozo.MyApplication

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class])
interface AppComponent : AndroidInjector<MyApplication> {

    @Component.Factory
    interface Factory : AndroidInjector.Factory<MyApplication>
}
