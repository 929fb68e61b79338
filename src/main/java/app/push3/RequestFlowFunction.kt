package app.push3

import app.api.LocalNewsApi

/**
 * The delegated lambda calls getCommonConfig on whichever api instance it receives.
 */
private object RequestFlowFunction:Function1<LocalNewsApi, Any?> by { it.getCommonConfig() }
