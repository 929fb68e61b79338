package app.base

import nf.a_2

/**
 * Its type is passed to Gson fromJson so each ignored-version entry decodes as a String.
 */
class StringTypeToken : a_2<String>()
