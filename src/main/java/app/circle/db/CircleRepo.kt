package app.circle.db

import com.dorlalin.circle.db.circle.Circle

/**
 * Room DAO of the circle table; CircleDao implements it.
 */
interface CircleRepo {
    fun getAll(): List<Circle>
    fun insertAll(circles: List<Circle>)
    fun delete(circle: Circle)
}
