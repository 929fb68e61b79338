package app.news.db

/** Listed among the database's DAOs in NewsDb_Impl's type-converter map; it declares no queries. */
interface FollowCityDao
