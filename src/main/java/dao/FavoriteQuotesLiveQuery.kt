package dao

import androidx.room.RoomSQLiteQuery

// The favourites filter is in the query's SQL; rows are read the same way.
class FavoriteQuotesLiveQuery(dao: QuoteDaoImpl, query: RoomSQLiteQuery) : AllQuotesLiveQuery(dao, query)
