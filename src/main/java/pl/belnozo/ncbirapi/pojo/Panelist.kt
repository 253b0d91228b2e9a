package pl.belnozo.ncbirapi.pojo

/**
 * Panelist data sent to the NCBIR API as JSON
 */
data class Panelist(val unique_id: String, val panelist_id: String, val app_id: String, val package_app: String,
                    var fcmToken: String = "", var advertisingId: String = "")
