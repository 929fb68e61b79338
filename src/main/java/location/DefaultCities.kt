/*
 * Builds a list of Brazilian cities that all use iso "BR" and an empty country. The first entry is
 * made from the caller's values, and a fixed set of twenty major cities follows it, each with
 * coordinates, ASCII names, an admin code, a postal code and a service city id. defaultCityList is
 * a getter that calls buildCityList with empty strings and zero coordinates, so it yields the same
 * fixed cities headed by a blank entry.
 */
package location

import com.telrenia.android.localnews.model.City

/**
 * The custom getter has no backing field, so each read builds a new ArrayList of 21 cities.
 * Changes a caller makes to one list never appear in the next read. The first element has an empty
 * name, state and service id at latitude 0.0 and longitude 0.0.
 */
internal val defaultCityList: ArrayList<City>
    get() = buildCityList("", "", 0.0, 0.0, "")

/**
 * Only cityName, stateName, lat, lng and serviceCityId shape the result, and they all go into the
 * first element. Its ASCII names, admin code and postal code are not passed, so they take whatever
 * City supplies when those arguments are omitted. The other twenty elements ignore the parameters.
 */
internal fun buildCityList(cityName: String, stateName: String, lat: Double, lng: Double, serviceCityId: String): ArrayList<City> {
    // Order is fixed: index 0 is the caller's city and indices 1 to 20 run from São Paulo to Campo
    // Grande. A caller that drops index 0 gets only the fixed cities. All entries are built with
    // named arguments, so the City parameter order does not matter here.
    return arrayListOf(
        City(country = "", iso = "BR", lng = lng, lat = lat, cityName = cityName, stateName = stateName, serviceCityId = serviceCityId),
        City(country = "", iso = "BR", lng = -46.6339, lat = -23.5504, cityName = "São Paulo",cityNameAscii = "Sao Paulo", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "01018-010", serviceCityId = "1076532519"),
        City(country = "", iso = "BR", lng = -43.1964, lat = -22.9083, cityName = "Rio de Janeiro", cityNameAscii = "Rio de Janeiro", stateName = "Rio de Janeiro", stateNameAscii = "Rio de Janeiro", adminCode = "RJ", postalCode = "20230-250", serviceCityId = "1076887657"),
        City(country = "", iso = "BR", lng = -43.9419, lat = -19.9281, cityName = "Belo Horizonte", cityNameAscii = "Belo Horizonte", stateName = "Minas Gerais", stateNameAscii = "Minas Gerais", adminCode = "MG", postalCode = "30170-001", serviceCityId = "1076967355"),
        City(country = "", iso = "BR", lng = -47.8828, lat = -15.7939, cityName = "Brasília", cityNameAscii = "Brasilia", stateName = "Distrito Federal", stateNameAscii = "Distrito Federal", adminCode = "DF", postalCode = "70297-400", serviceCityId = "1076144436"),
        City(country = "", iso = "BR", lng = -38.5108, lat = -12.9708, cityName = "Salvador", cityNameAscii = "Salvador", stateName = "Bahia", stateNameAscii = "Bahia", adminCode = "BA", postalCode = "40015-100", serviceCityId = "1076923789"),
        City(country = "", iso = "BR", lng = -38.5275, lat = -3.7275, cityName = "Fortaleza", cityNameAscii = "Fortaleza", stateName = "Ceará", stateNameAscii = "Ceara", adminCode = "CE", postalCode = "60025-131", serviceCityId = "1076567885"),
        City(country = "", iso = "BR", lng = -49.2719, lat = -25.4297, cityName = "Curitiba", cityNameAscii = "Curitiba", stateName = "Paraná", stateNameAscii = "Parana", adminCode = "PR", postalCode = "82590-300", serviceCityId = "1076701712"),
        City(country = "", iso = "BR", lng = -60.0167, lat = -3.1, cityName = "Manaus", cityNameAscii = "Manaus", stateName = "Amazonas", stateNameAscii = "Amazonas", adminCode = "AM", postalCode = "69057-120", serviceCityId = "1076607274"),
        City(country = "", iso = "BR", lng = -34.8808, lat = -8.0539, cityName = "Recife", cityNameAscii = "Recife", stateName = "Pernambuco", stateNameAscii = "Pernambuco", adminCode = "PE", postalCode = "50040-010", serviceCityId = "1076137337"),
        City(country = "", iso = "BR", lng = -48.5039, lat = -1.4558, cityName = "Belém", cityNameAscii = "Belem", stateName = "Pará", stateNameAscii = "Para", adminCode = "PA", postalCode = "66020-610", serviceCityId = "1076646823"),
        City(country = "", iso = "BR", lng = -51.2300, lat = -30.0328, cityName = "Porto Alegre", cityNameAscii = "Porto Alegre", stateName = "Rio Grande do Sul", stateNameAscii = "Rio Grande do Sul", adminCode = "RS", postalCode = "90010-300", serviceCityId = "1076658221"),
        City(country = "", iso = "BR", lng = -49.2564, lat = -16.6806, cityName = "Goiânia", cityNameAscii = "Goiania", stateName = "Goiás", stateNameAscii = "Goias", adminCode = "GO", postalCode = "74003-010", serviceCityId = "1076034054"),
        City(country = "", iso = "BR", lng = -46.5333, lat = -23.4667, cityName = "Guarulhos", cityNameAscii = "Guarulhos", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "07090-040", serviceCityId = "1076730420"),
        City(country = "", iso = "BR", lng = -51.2167, lat = 3.2167, cityName = "Vila Velha", cityNameAscii = "Vila Velha", stateName = "Amapá", stateNameAscii = "Amapa", adminCode = "AP", postalCode = "29010-000", serviceCityId = "1076575691"),
        City(country = "", iso = "BR", lng = -47.0573, lat = -22.9009, cityName = "Campinas", cityNameAscii = "Campinas", stateName = "São Paulo", stateNameAscii = "Sao Paulo", adminCode = "SP", postalCode = "13015-100", serviceCityId = "1076145766"),
        City(country = "", iso = "BR", lng = -43.0539, lat = -22.8269, cityName = "São Gonçalo", cityNameAscii = "Sao Goncalo", stateName = "Rio de Janeiro", stateNameAscii = "Rio de Janeiro", adminCode = "RJ", postalCode = "24445-000", serviceCityId = "1076485783"),
        City(country = "", iso = "BR", lng = -44.3028, lat = -2.5300, cityName = "São Luís", cityNameAscii = "Sao Luis", stateName = "Maranhão", stateNameAscii = "Maranhao", adminCode = "MA", postalCode = "65020-201", serviceCityId = "1076819308"),
        City(country = "", iso = "BR", lng = -35.7350, lat = -9.6658, cityName = "Maceió", cityNameAscii = "Maceio", stateName = "Alagoas", stateNameAscii = "Alagoas", adminCode = "AL", postalCode = "57020-510", serviceCityId = "1076440479"),
        City(country = "", iso = "BR", lng = -35.2089, lat = -5.7950, cityName = "Natal", cityNameAscii = "Natal", stateName = "Rio Grande do Norte", stateNameAscii = "Rio Grande do Norte", adminCode = "RN", postalCode = "59030-500", serviceCityId = "1076697777"),
        City(country = "", iso = "BR", lng = -54.6222, lat = -20.4686, cityName = "Campo Grande", cityNameAscii = "Campo Grande", stateName = "Mato Grosso do Sul",stateNameAscii = "Mato Grosso do Sul", adminCode = "MS", postalCode = "79002-060", serviceCityId = "1076660445"))
}
