package app.newsdetail

/** Watches how the ads of a detail's html page load; a holder keeps one when somebody listens. */
interface AdLoadStateListener
