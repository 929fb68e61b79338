package app.popup

internal fun AddWeatherMelteVanTipPop.WeatherTipClosePop() {
    // Dismissing triggers the PopupDismissListener registered in TipPopupWindow's init.
    this@WeatherTipClosePop.dismiss()
}
