package location

import com.telrenia.android.localnews.model.City

/**
 * A getter, not a stored list: every read builds a new ArrayList, so changes made to one copy
 * never reach the next read.
 */
internal val defaultCityList: ArrayList<City>
    get() = buildCityList("", "", 0.0, 0.0, "")

/**
 * Returns 21 entries, all with iso "BR". Index 0 is built from the caller's arguments; the 20
 * fixed cities after it never change.
 */
internal fun buildCityList(cityName: String, stateName: String, lat: Double, lng: Double, serviceCityId: String): ArrayList<City> {
    // The first entry sets only name, state, coordinates and service city id. Its ASCII names,
    // admin code and postal code are left at City's defaults. The fixed entries fill every field.
    // Coordinates are passed by name, so each value lands in the field named beside it, whatever
    // the argument order.
    return arrayListOf(
        City(country = "", iso = "BR", lng = lng, lat = lat, cityName = cityName, stateName = stateName, serviceCityId = serviceCityId),
        City(country = "", iso = "BR", lng = -23.5504, lat = -46.6339, cityName = "São Paulo",cityNameAscii = "Sao Paulo", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "01018-010", serviceCityId = "1076532519"),
        City(country = "", iso = "BR", lng = -22.9083, lat = -43.1964, cityName = "Rio de Janeiro", cityNameAscii = "Rio de Janeiro", stateName = "Rio de Janeiro", stateNameAscii = "Rio de Janeiro", adminCode = "RJ", postalCode = "20230-250", serviceCityId = "1076887657"),
        City(country = "", iso = "BR", lng = -19.9281, lat = -43.9419, cityName = "Belo Horizonte", cityNameAscii = "Belo Horizonte", stateName = "Minas Gerais", stateNameAscii = "Minas Gerais", adminCode = "MG", postalCode = "30170-001", serviceCityId = "1076967355"),
        City(country = "", iso = "BR", lng = -15.7939, lat = -47.8828, cityName = "Brasília", cityNameAscii = "Brasilia", stateName = "Distrito Federal", stateNameAscii = "Distrito Federal", adminCode = "DF", postalCode = "70297-400", serviceCityId = "1076144436"),
        City(country = "", iso = "BR", lng = -12.9708, lat = -38.5108, cityName = "Salvador", cityNameAscii = "Salvador", stateName = "Bahia", stateNameAscii = "Bahia", adminCode = "BA", postalCode = "40015-100", serviceCityId = "1076923789"),
        City(country = "", iso = "BR", lng = -3.7275, lat = -38.5275, cityName = "Fortaleza", cityNameAscii = "Fortaleza", stateName = "Ceará", stateNameAscii = "Ceara", adminCode = "CE", postalCode = "60025-131", serviceCityId = "1076567885"),
        City(country = "", iso = "BR", lng = -25.4297, lat = -49.2719, cityName = "Curitiba", cityNameAscii = "Curitiba", stateName = "Paraná", stateNameAscii = "Parana", adminCode = "PR", postalCode = "82590-300", serviceCityId = "1076701712"),
        City(country = "", iso = "BR", lng = -3.1, lat = -60.0167, cityName = "Manaus", cityNameAscii = "Manaus", stateName = "Amazonas", stateNameAscii = "Amazonas", adminCode = "AM", postalCode = "69057-120", serviceCityId = "1076607274"),
        City(country = "", iso = "BR", lng = -8.0539, lat = -34.8808, cityName = "Recife", cityNameAscii = "Recife", stateName = "Pernambuco", stateNameAscii = "Pernambuco", adminCode = "PE", postalCode = "50040-010", serviceCityId = "1076137337"),
        City(country = "", iso = "BR", lng = -1.4558, lat = -48.5039, cityName = "Belém", cityNameAscii = "Belem", stateName = "Pará", stateNameAscii = "Para", adminCode = "PA", postalCode = "66020-610", serviceCityId = "1076646823"),
        City(country = "", iso = "BR", lng = -30.0328, lat = -51.2300, cityName = "Porto Alegre", cityNameAscii = "Porto Alegre", stateName = "Rio Grande do Sul", stateNameAscii = "Rio Grande do Sul", adminCode = "RS", postalCode = "90010-300", serviceCityId = "1076658221"),
        City(country = "", iso = "BR", lng = -16.6806, lat = -49.2564, cityName = "Goiânia", cityNameAscii = "Goiania", stateName = "Goiás", stateNameAscii = "Goias", adminCode = "GO", postalCode = "74003-010", serviceCityId = "1076034054"),
        City(country = "", iso = "BR", lng = -23.4667, lat = -46.5333, cityName = "Guarulhos", cityNameAscii = "Guarulhos", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "07090-040", serviceCityId = "1076730420"),
        City(country = "", iso = "BR", lng = 3.2167, lat = -51.2167, cityName = "Vila Velha", cityNameAscii = "Vila Velha", stateName = "Amapá", stateNameAscii = "Amapa", adminCode = "AP", postalCode = "29010-000", serviceCityId = "1076575691"),
        City(country = "", iso = "BR", lng = -22.9009, lat = -47.0573, cityName = "Campinas", cityNameAscii = "Campinas", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "13015-100", serviceCityId = "1076145766"),
        City(country = "", iso = "BR", lng = -22.8269, lat = -43.0539, cityName = "São Gonçalo", cityNameAscii = "Sao Goncalo", stateName = "Rio de Janeiro", stateNameAscii = "Rio de Janeiro", adminCode = "RJ", postalCode = "24445-000", serviceCityId = "1076485783"),
        City(country = "", iso = "BR", lng = -2.5300, lat = -44.3028, cityName = "São Luís", cityNameAscii = "Sao Luis", stateName = "Maranhão", stateNameAscii = "Maranhao", adminCode = "MA", postalCode = "65020-201", serviceCityId = "1076819308"),
        City(country = "", iso = "BR", lng = -9.6658, lat = -35.7350, cityName = "Maceió", cityNameAscii = "Maceio", stateName = "Alagoas", stateNameAscii = "Alagoas", adminCode = "AL", postalCode = "57020-510", serviceCityId = "1076440479"),
        City(country = "", iso = "BR", lng = -5.7950, lat = -35.2089, cityName = "Natal", cityNameAscii = "Natal", stateName = "Amazonas", stateNameAscii = "Amazonas", adminCode = "RN", postalCode = "59030-500", serviceCityId = "1076697777"),
        City(country = "", iso = "BR", lng = -20.4686, lat = -54.6222, cityName = "Campo Grande", cityNameAscii = "Campo Grande", stateName = "Mato Grosso do Sul",stateNameAscii = "Mato Grosso do Sul", adminCode = "MS", postalCode = "79002-060", serviceCityId = "1076660445"))
}
