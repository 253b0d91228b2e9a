/*
 * Supplies the panelist id used for login as LiveData: a saved id is returned at once, otherwise
 * registerPanelist may zip the SDK identifier, Android ID, FCM token and advertising id into a
 * Panelist, post it to the manage endpoint and save the returned id. Every subscription goes into
 * one CompositeDisposable, ended by disposeAllTasks.
 */
package pl.belnozo.ncbirapi.api

import android.app.Application
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutionException

import pl.belnozo.db.MyDao
import pl.belnozo.mobience.sdk.MobienceSDK
import pl.belnozo.ncbirapi.pojo.Panelist
import pl.belnozo.utils.MySharedPrefs

// Realizuje pobieranie danych, potrzebnych do logowania w IrcenterApi

class NcbirRepository(internal val ncbirWebApi: NcbirWebApi, private val myDao: MyDao, private val app : Application, internal val prefs : MySharedPrefs){

    /**
     * After disposeAllTasks, anything added here is disposed immediately, so later registration
     * attempts are cancelled at once.
     */
    private val disposables = CompositeDisposable()

    // zwróć Panelist ID, aby zalogować, jeśli istnieje,
    // w przeciwnym wypadku wywołaj rejestrację w celu pozyskania ID
    fun registerPanelistIfNotExist(): LiveData<String> {
        // A stored empty string counts as no id, so an empty or failed registration leads to
        // another attempt on the next call.
        val oldPanelistId = prefs.getStringData("panelist_id", "")
        return if(oldPanelistId != ""){
            val res: MutableLiveData<String> = MutableLiveData()
            // setValue requires the main thread, so a caller with a saved id must be on it.
            res.value = oldPanelistId
            res
        } else{
            registerPanelist()
        }

    }

    // przygotuj dane Panelisty i spróbuj poprosić o ID Ircenter,
    // zapisz wynik w preferencjach i zwróć
    fun registerPanelist(): LiveData<String> {
        val res: MutableLiveData<String> = MutableLiveData()
        // rejestracja działa tylko w wariancie yourpersonality; ten wariant to ircenter
        if("ircenter" == "yourpersonality"){
            // The inner request is added separately because disposing the already-finished outer
            // subscription would not cancel it.
            disposables.add(
                    this.createPanelist().subscribe { panelist ->
                        disposables.add(
                                ncbirWebApi.registerPanelist(panelist)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({panelistId ->
                                            val newPanelistId = panelistId.body()?.panelistId ?: ""
                                            // A success without a body saves and posts an empty
                                            // id; an error posts one without saving.
                                            prefs.putStringData("panelist_id", newPanelistId)
                                            res.postValue(newPanelistId)
                                        }, {
                                            res.postValue("")
                                        })
                        )
                    }
            )
        }

        // Returned before any value is set; observers get one only from a postValue above.
        return res

    }

    // stwórz Panelistę, ustawiając kilka danych: FCM Token, Advertising ID
    private fun createPanelist(): Observable<Panelist> {
        // zip emits once, after each source has given its single item; an error from any source
        // fails the chain instead.
        return Observable.zip(this.getFcmToken(), this.getAdvertising(), this.getInitialPanelist(),
                Function3<String, String, Panelist, Panelist>{fcmToken: String, advertisingId: String, initialPanelist: Panelist ->
                    initialPanelist.fcmToken = fcmToken
                    initialPanelist.advertisingId = advertisingId

                    initialPanelist
                }
        )
    }

    // zwróć Observable z Advertising ID
    private fun getAdvertising(): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            if (!emitter.isDisposed) {
                // Read inside create, so the blocking getter runs on the io scheduler set below,
                // not on the subscriber's thread.
                emitter.onNext(this.advertisingId)
                emitter.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
    }

    // zwróć Observable z FCM ID
    private fun getFcmToken(): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            if (!emitter.isDisposed) {
                emitter.onNext(this.fcmTokenId)
                emitter.onComplete()
            }
        }
                .subscribeOn(Schedulers.io())
    }

    // zwróć Observable z danymi, zebranymi od SDK
    private fun getInitialPanelist(): Observable<Panelist> {
        // No subscribeOn here, so initPanelist runs on the thread that calls registerPanelist.
        return Observable.create { emitter: ObservableEmitter<Panelist> ->
            if (!emitter.isDisposed) {
                emitter.onNext(this.initPanelist())
                emitter.onComplete()
            }
        }
    }

    fun disposeAllTasks(){
        disposables.dispose()
    }

    companion object {

        const val URL = "https://ncbir-api.example/api/"
    }

    // zwróć FCM ID
    private val fcmTokenId: String
        get() {
            // Tasks.await blocks and is not allowed on the main thread, hence the io scheduler;
            // interruption or a failed task gives an empty token, while other exceptions fail the
            // zip.
            return try {
                val instanceIdResult = FirebaseInstanceId.getInstance().instanceId
                val result = Tasks.await(instanceIdResult)
                result.token
            } catch (e: InterruptedException) {
                ""
            } catch (e: ExecutionException) {
                ""
            }
        }

    // zwróć Advertising ID
    private val advertisingId: String
        get() {
            return try {
                // Blocking Play services call, read only on the io scheduler; any Throwable is
                // logged and, like a null info or id, yields an empty string.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(this.app)

                info?.id ?: ""

            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }

    // zwróć Panelistę, z kilkoma danymi, zebranymi od SDK
    private fun initPanelist(): Panelist {

        // If the SDK lookup throws IllegalArgumentException, the panelist is sent with an empty
        // unique id.
        val uniqueId: String = try {
            MobienceSDK.get().sdkUniqueIdentifier
        } catch (e: IllegalArgumentException) {
            ""
        }

        try { MobienceSDK.get().sdkUniqueIdentifier } catch (e: IllegalArgumentException) { }

        val oldPanelistId = prefs.getStringData("panelist_id", "")

        val appId: String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)

        val appPackage: String = "pl.belnozo.mobienceircenter"

        return Panelist(unique_id = uniqueId, panelist_id = oldPanelistId ?: "", app_id = appId, package_app = appPackage)
    }

}
