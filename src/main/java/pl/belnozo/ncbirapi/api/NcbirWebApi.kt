/*
 * Retrofit endpoints that POST a Panelist as JSON and read a PanelistResponse, one as a Call and
 * one as an RxJava Single.
 */
package pl.belnozo.ncbirapi.api

import io.reactivex.Single

import pl.belnozo.ncbirapi.pojo.Panelist
import pl.belnozo.ncbirapi.pojo.PanelistResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

//Ircenter API
//Zawiera metodę, realizującą pobieranie informacji, potrzebnych do zalogowania się do Ircenter
interface NcbirWebApi{

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("yp/mobapi/user/create")
    fun createPanelist(@Body body:Panelist):Call<PanelistResponse>


    /**
     * The full Response is returned, so body() can be null on success.
     */
    @Headers("Content-Type: application/json")
    @POST("yp/mobapi/user/manage")
    fun registerPanelist(@Body body: Panelist): Single<Response<PanelistResponse>>

}
