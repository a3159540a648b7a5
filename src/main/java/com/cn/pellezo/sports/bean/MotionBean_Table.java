/*
 * Maps MotionBean objects to and from the MotionBean SQLite table for DBFlow, with an
 * auto-incremented integer id as primary key and seven TEXT columns. Inserts leave id out so
 * SQLite assigns it, and the saver writes the new key back through updateAutoIncrement. Full-row
 * binds, updates and deletes all locate the row by id. Bind indices, column lists and SQL strings
 * share one fixed column order, so adding or moving a column means changing every one of them
 * together.
 */
package com.cn.pellezo.sports.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MotionBean_Table extends ModelAdapter<MotionBean> {
  /**
   * The primary key column; every other property is a TEXT column read and written as a String,
   * even for numeric-looking values such as distance or speed.
   */
  public static final Property<Integer> id = new Property<Integer>(MotionBean.class, "id");

  public static final Property<String> route = new Property<String>(MotionBean.class, "route");

  public static final Property<String> userId = new Property<String>(MotionBean.class, "userId");

  public static final Property<String> distance = new Property<String>(MotionBean.class, "distance");

  public static final Property<String> average = new Property<String>(MotionBean.class, "average");

  public static final Property<String> time = new Property<String>(MotionBean.class, "time");

  public static final Property<String> saveTime = new Property<String>(MotionBean.class, "saveTime");

  public static final Property<String> speed = new Property<String>(MotionBean.class, "speed");

  /**
   * Same order as the column list in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,route,userId,distance,average,time,saveTime,speed};

  public MotionBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MotionBean> getModelClass() {
    return MotionBean.class;
  }

  @Override
  public final MotionBean newInstance() {
    return new MotionBean();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the first case;
    // any other name, including one from another table, throws.
    switch(QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
        return id;
      }
      case "`route`": {
        return route;
      }
      case "`userId`": {
        return userId;
      }
      case "`distance`": {
        return distance;
      }
      case "`average`": {
        return average;
      }
      case "`time`": {
        return time;
      }
      case "`saveTime`": {
        return saveTime;
      }
      case "`speed`": {
        return speed;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(MotionBean model, Number id) {
    // Receives the row id SQLite generated on insert; intValue keeps only the low 32 bits of a
    // larger number.
    model.setId(id.intValue()); 
  }

  @Override
  public final Number getAutoIncrementingId(MotionBean model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<MotionBean> createSingleModelSaver() {
    // This saver relies on getAutoIncrementingId and updateAutoIncrement to read and store the
    // generated id.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MotionBean model) {
    // id is left out so the database picks it; the keys are backtick-quoted column names.
    values.put("`route`", model.getRoute());
    values.put("`userId`", model.getUserId());
    values.put("`distance`", model.getDistance());
    values.put("`average`", model.getAverage());
    values.put("`time`", model.getTime());
    values.put("`saveTime`", model.getSaveTime());
    values.put("`speed`", model.getSpeed());
  }

  @Override
  public final void bindToContentValues(ContentValues values, MotionBean model) {
    // Puts id first, then the same seven columns as an insert, so the values cover all eight
    // columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values,  model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MotionBean model,
      int start) {
    // Indices are 1-based and shifted by start: with start 0 route fills ?1 of
    // getInsertStatementQuery, with start 1 it fills ?2 of the compiled statement, after id.
    statement.bindStringOrNull(1 + start, model.getRoute());
    statement.bindStringOrNull(2 + start, model.getUserId());
    statement.bindStringOrNull(3 + start, model.getDistance());
    statement.bindStringOrNull(4 + start, model.getAverage());
    statement.bindStringOrNull(5 + start, model.getTime());
    statement.bindStringOrNull(6 + start, model.getSaveTime());
    statement.bindStringOrNull(7 + start, model.getSpeed());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MotionBean model) {
    // id takes ?1, and start 1 moves route through speed to ?2 to ?8, matching
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MotionBean model) {
    // Placeholders ?1 to ?8 fill the SET list, id included, and ?9 is the WHERE id, so the matched
    // row keeps its own id.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getRoute());
    statement.bindStringOrNull(3, model.getUserId());
    statement.bindStringOrNull(4, model.getDistance());
    statement.bindStringOrNull(5, model.getAverage());
    statement.bindStringOrNull(6, model.getTime());
    statement.bindStringOrNull(7, model.getSaveTime());
    statement.bindStringOrNull(8, model.getSpeed());
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MotionBean model) {
    // The single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MotionBean model) {
    // The OrDefault reads give a default instead of failing when a column is absent from the
    // cursor or null.
    model.setId(cursor.getIntOrDefault("id")); 
    model.setRoute(cursor.getStringOrDefault("route")); 
    model.setUserId(cursor.getStringOrDefault("userId")); 
    model.setDistance(cursor.getStringOrDefault("distance")); 
    model.setAverage(cursor.getStringOrDefault("average")); 
    model.setTime(cursor.getStringOrDefault("time")); 
    model.setSaveTime(cursor.getStringOrDefault("saveTime")); 
    model.setSpeed(cursor.getStringOrDefault("speed")); 
  }

  @Override
  public final boolean exists(MotionBean model, DatabaseWrapper wrapper) {
    // Ids start at 1, so an id of 0 or less means the model was never inserted and no query runs;
    // otherwise it counts rows with that id.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(MotionBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MotionBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id alone identifies a row.
    clause.and(id.eq(model.getId())); 
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MotionBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `route` TEXT, `userId` TEXT, `distance` TEXT, `average` TEXT, `time` TEXT, `saveTime` TEXT, `speed` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MotionBean`(`route`,`userId`,`distance`,`average`,`time`,`saveTime`,`speed`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MotionBean`(`id`,`route`,`userId`,`distance`,`average`,`time`,`saveTime`,`speed`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MotionBean` SET `id`=?,`route`=?,`userId`=?,`distance`=?,`average`=?,`time`=?,`saveTime`=?,`speed`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MotionBean` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MotionBean`";
  }
}
