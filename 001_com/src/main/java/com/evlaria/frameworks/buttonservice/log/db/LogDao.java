/*
 * Declares the operations on the log table: a batch insert, a flag update and a delete by id list,
 * and a row read and a count that skip rows carrying a given cloud flag.
 */
package com.evlaria.frameworks.buttonservice.log.db;

public abstract interface LogDao {

    public abstract void insertLogEvent(java.util.List<com.evlaria.frameworks.buttonservice.log.db.Log> logEvent);

    public abstract void updateCloudFlagByIds(java.util.List<java.lang.Integer> ids,
            com.evlaria.frameworks.buttonservice.log.db.Log.Flag flag);

    public abstract java.util.List<com.evlaria.frameworks.buttonservice.log.db.Log> getAllLogEventsExcept(
            com.evlaria.frameworks.buttonservice.log.db.Log.Flag flag);

    public abstract int countExcept(com.evlaria.frameworks.buttonservice.log.db.Log.Flag flag);

    /**
     * Returns how many rows were removed.
     */
    public abstract int delete(java.util.List<java.lang.Integer> ids);
}
