package pl.belnozo.ncbirapi.pojo

/**
 * NCBIR API reply to a panelist registration
 */
data class PanelistResponse(val panelistId: String?)
