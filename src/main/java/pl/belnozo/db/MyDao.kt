package pl.belnozo.db

import javax.inject.Inject

/**
 * The app's data access object; nothing in this code reads or writes through it yet.
 */
class MyDao @Inject constructor()
