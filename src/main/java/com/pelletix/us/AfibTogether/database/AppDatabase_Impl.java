/*
 * Defines the SQLite schema behind the app's Room database and hands out the four DAO objects that
 * read and write it. Room builds the open helper once through createOpenHelper; its delegate
 * creates the nine tables and their indices on a fresh file, turns on foreign keys on every open,
 * and checks on open that the tables on disk match what the entities expect. Questionnaires, their
 * questions and response options are keyed by an id plus a shared version number, and result rows
 * hang off a Result through cascading foreign keys. Each DAO is built lazily on first request and
 * then reused for the life of this database object.
 */
package com.pelletix.us.AfibTogether.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room instantiates for AppDatabase, so the schema strings below, the table
 * list in the invalidation tracker and the validation maps must all describe the same nine tables
 * or opening the file fails.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a thread skipping the lock in organizationDAO sees either null or a fully
   * constructed DAO; the same holds for the three fields below.
   */
  private volatile OrganizationDAO _organizationDAO;

  private volatile QuestionnaireDAO _questionnaireDAO;

  private volatile QuestionsForDoctorsDAO _questionsForDoctorsDAO;

  private volatile ResourcesDAO _resourcesDAO;

  /**
   * Empties every table in one transaction but keeps the schema; must be called off the main
   * thread.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed
    // when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      // Defers foreign key checks until commit, which lets the deletes run in any order; for
      // example ResultItem rows still point at Question rows while Question is not yet emptied,
      // and without this the check would fire at the end of each statement.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Each DELETE has no WHERE clause, so it removes every row; the cascades on Question,
      // ResultExcluded, ResultItem and ResultQuestionForDoctors only delete rows that later
      // statements would delete anyway.
      _db.execSQL("DELETE FROM `Organization`");
      _db.execSQL("DELETE FROM `Questionnaire`");
      _db.execSQL("DELETE FROM `ResultItem`");
      _db.execSQL("DELETE FROM `ResponseItem`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Result`");
      _db.execSQL("DELETE FROM `ResultExcluded`");
      _db.execSQL("DELETE FROM `ResultQuestionForDoctors`");
      _db.execSQL("DELETE FROM `Resource`");
      // Only reached when every DELETE succeeded; if any throws, endTransaction in the finally
      // block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the checkpoint and VACUUM, since VACUUM cannot run inside an
      // open transaction.
      super.endTransaction();
      // Forces the write-ahead log into the main database file; the returned cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When clearAllTables runs inside a caller's outer transaction, that transaction is still
      // open here, so VACUUM is skipped rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables changed after a write.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names every table the tracker watches; a new entity table must be added here as well or
    // queries over it will not be notified of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Organization","Questionnaire","Question","ResponseItem","Result","ResultExcluded","ResultItem","ResultQuestionForDoctors","Resource");
  }

  /**
   * Builds the SQLite open helper whose callback creates, upgrades, opens and validates the schema
   * through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 18 is the schema version given to RoomOpenHelper; a stored file with a lower version
    // triggers the configured migrations, or a destructive rebuild if that fallback is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps table creation from failing if a table is already present;
        // Organization has a single text key and no foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`organizationId` TEXT NOT NULL, `contactEmail` TEXT, `contactName` TEXT, `submissionEmail` TEXT, `referralCode` TEXT, `name` TEXT, `welcome` TEXT, `logoURL` TEXT, PRIMARY KEY(`organizationId`))");
        // A questionnaire is identified by id and version together, so several versions of one
        // questionnaire can be stored side by side, for example ("q1", 3) and ("q1", 4).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Questionnaire` (`questionnaireId` TEXT NOT NULL, `version` INTEGER NOT NULL, `assetType` TEXT, `purpose` TEXT, `introduction` TEXT, `imageURL` TEXT, `animationType` TEXT, `name` TEXT, `description` TEXT, `lang` TEXT, `lastModifiedTime` TEXT, PRIMARY KEY(`questionnaireId`, `version`))");
        // Indexes assetType so lookups that filter questionnaires by that column do not scan the
        // whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Questionnaire_assetType` ON `Questionnaire` (`assetType`)");
        // The single version column serves both as part of the question's own key and as the
        // questionnaire version in the foreign key, so a question always belongs to a
        // questionnaire of the same version; deleting questionnaire ("q1", 3) cascades to every
        // question with questionnaireId "q1" and version 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`questionId` TEXT NOT NULL, `version` INTEGER NOT NULL, `questionnaireId` TEXT, `questionType` TEXT, `questionText` TEXT, `questionSummary` TEXT, `help` TEXT, `imageURL` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `version`), FOREIGN KEY(`questionnaireId`, `version`) REFERENCES `Questionnaire`(`questionnaireId`, `version`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Question_questionnaireId_version` ON `Question` (`questionnaireId`, `version`)");
        // The NO ACTION foreign key means a Question cannot be deleted while response items still
        // reference it, which also blocks the cascade from deleting its Questionnaire until those
        // response items are removed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseItem` (`optionId` TEXT NOT NULL, `version` INTEGER NOT NULL, `questionId` TEXT, `responseControlType` TEXT, `responseDesc` TEXT, `responseText` TEXT, `responseScoreValues` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`optionId`, `version`), FOREIGN KEY(`questionId`, `version`) REFERENCES `Question`(`questionId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResponseItem_questionId_version` ON `ResponseItem` (`questionId`, `version`)");
        // A Result can reference two questionnaire versions through two separate foreign keys; the
        // version columns are NOT NULL but the id columns are nullable, and SQLite skips a foreign
        // key check when any of its child columns is NULL, so a Result with a null questionnaireId
        // is stored without a matching Questionnaire.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Result` (`internalId` TEXT NOT NULL, `parentInternalId` TEXT, `resultSetId` TEXT, `parentResultSetId` TEXT, `resultSetIdDoctors` TEXT, `parentResultSetIdDoctors` TEXT, `questionnaireId` TEXT, `questionnaireVersion` INTEGER NOT NULL, `questionnaireIdDoctors` TEXT, `questionnaireVersionDoctors` INTEGER NOT NULL, `appVersionId` INTEGER NOT NULL, `organizationId` TEXT, `createDate` INTEGER NOT NULL, `completeDate` INTEGER, `shared` INTEGER NOT NULL, `careGiver` INTEGER NOT NULL, PRIMARY KEY(`internalId`), FOREIGN KEY(`questionnaireId`, `questionnaireVersion`) REFERENCES `Questionnaire`(`questionnaireId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`questionnaireIdDoctors`, `questionnaireVersionDoctors`) REFERENCES `Questionnaire`(`questionnaireId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Result_questionnaireId_questionnaireVersion` ON `Result` (`questionnaireId`, `questionnaireVersion`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Result_questionnaireIdDoctors_questionnaireVersionDoctors` ON `Result` (`questionnaireIdDoctors`, `questionnaireVersionDoctors`)");
        // Indexes createDate so results can be ordered or ranged by their creation time without a
        // full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Result_createDate` ON `Result` (`createDate`)");
        // internalId is both the primary key and the foreign key, so each Result has at most one
        // ResultExcluded row, and deleting the Result deletes it too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResultExcluded` (`internalId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`internalId`), FOREIGN KEY(`internalId`) REFERENCES `Result`(`internalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key (internalId, questionId) allows one answer per question per result; a second
        // insert for the same pair conflicts. One version column feeds both the Question and
        // ResponseItem foreign keys, so the chosen option must carry the same version as its
        // question.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResultItem` (`internalId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `optionId` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`internalId`, `questionId`), FOREIGN KEY(`internalId`) REFERENCES `Result`(`internalId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`questionId`, `version`) REFERENCES `Question`(`questionId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`optionId`, `version`) REFERENCES `ResponseItem`(`optionId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResultItem_internalId` ON `ResultItem` (`internalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResultItem_internalId_questionId` ON `ResultItem` (`internalId`, `questionId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResultItem_questionId_version` ON `ResultItem` (`questionId`, `version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResultItem_optionId_version` ON `ResultItem` (`optionId`, `version`)");
        // Version is part of the key here, so the same question id can be recorded once per
        // version for each result; rows go away when their Result is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResultQuestionForDoctors` (`internalId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `version` INTEGER NOT NULL, `questionDiscussed` INTEGER NOT NULL, PRIMARY KEY(`internalId`, `questionId`, `version`), FOREIGN KEY(`internalId`) REFERENCES `Result`(`internalId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`questionId`, `version`) REFERENCES `Question`(`questionId`, `version`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResultQuestionForDoctors_questionId_version` ON `ResultQuestionForDoctors` (`questionId`, `version`)");
        // Resource stands alone with no foreign keys; featuredFlag is the only NOT NULL column
        // besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`resourceID` TEXT NOT NULL, `type` TEXT, `name` TEXT, `description` TEXT, `lang` TEXT, `lastModifiedTime` TEXT, `acquireDate` TEXT, `publishDate` TEXT, `category` TEXT, `contentOwner` TEXT, `linkURL` TEXT, `digest` TEXT, `fullText` TEXT, `featuredFlag` INTEGER NOT NULL, `featuredDate` TEXT, `featuredUntil` TEXT, `thumbnailURL` TEXT, `answer` TEXT, PRIMARY KEY(`resourceID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Resource_type` ON `Resource` (`type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Resource_lastModifiedTime` ON `Resource` (`lastModifiedTime`)");
        // RoomOpenHelper keeps one row in this table recording the identity hash of the schema the
        // file was created with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On later opens RoomOpenHelper compares the stored hash with the one passed to its
        // constructor below; a mismatch makes it refuse to open the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58836a58bfd7d2d55ed77a1241c81fc8')");
      }

      // RoomOpenHelper calls this when it falls back to a destructive migration, and then creates
      // the tables again from scratch.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing on a file where some tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `Organization`");
        _db.execSQL("DROP TABLE IF EXISTS `Questionnaire`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Result`");
        _db.execSQL("DROP TABLE IF EXISTS `ResultExcluded`");
        _db.execSQL("DROP TABLE IF EXISTS `ResultItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ResultQuestionForDoctors`");
        _db.execSQL("DROP TABLE IF EXISTS `Resource`");
        // Callbacks registered on the database builder are told after the drops so they can react
        // to the data loss.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks can seed data into tables
      // that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class, which its other methods use from then on.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each new connection, so it is switched on
        // at every open; without it none of the cascades or NO ACTION checks in the schema would
        // take effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection; this must happen before callbacks run
        // queries that observers depend on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep full-text tables in sync, so migration steps can
        // change tables without those triggers getting in the way.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because nothing needs to happen after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares every table on disk with the shape the entities expect and reports the first
      // table that differs. RoomOpenHelper turns an invalid result into an exception, so the app
      // will not run against a mismatched schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count only as a sizing hint. In each Column the
        // arguments are name, type affinity, NOT NULL flag, position in the primary key counting
        // from 1 (0 when the column is not part of it) and default value.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(8);
        // organizationId is required and is the first and only primary key column, matching
        // PRIMARY KEY(organizationId) in createAllTables.
        _columnsOrganization.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("submissionEmail", new TableInfo.Column("submissionEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("referralCode", new TableInfo.Column("referralCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("welcome", new TableInfo.Column("welcome", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("logoURL", new TableInfo.Column("logoURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that Organization must have no foreign keys and no indices; an extra
        // index added on disk would therefore also fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        // Reads the live table's columns, foreign keys and indices from SQLite so they can be
        // compared with the expected description.
        final TableInfo _existingOrganization = TableInfo.read(_db, "Organization");
        // TableInfo equality covers name, columns, foreign keys and indices, so a difference in
        // any of them fails the check.
        if (! _infoOrganization.equals(_existingOrganization)) {
          // The message puts the expected and found descriptions next to each other so a failed
          // migration can be diagnosed from the exception text.
          return new RoomOpenHelper.ValidationResult(false, "Organization(com.pelletix.us.AfibTogether.model.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        // Same check for Questionnaire, which has eleven columns.
        final HashMap<String, TableInfo.Column> _columnsQuestionnaire = new HashMap<String, TableInfo.Column>(11);
        _columnsQuestionnaire.put("questionnaireId", new TableInfo.Column("questionnaireId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks version as the second key column after questionnaireId, matching
        // PRIMARY KEY(questionnaireId, version).
        _columnsQuestionnaire.put("version", new TableInfo.Column("version", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("assetType", new TableInfo.Column("assetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("animationType", new TableInfo.Column("animationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionnaire.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionnaire = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionnaire = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; false means duplicates
        // of assetType are allowed.
        _indicesQuestionnaire.add(new TableInfo.Index("index_Questionnaire_assetType", false, Arrays.asList("assetType"), Arrays.asList("ASC")));
        final TableInfo _infoQuestionnaire = new TableInfo("Questionnaire", _columnsQuestionnaire, _foreignKeysQuestionnaire, _indicesQuestionnaire);
        final TableInfo _existingQuestionnaire = TableInfo.read(_db, "Questionnaire");
        if (! _infoQuestionnaire.equals(_existingQuestionnaire)) {
          return new RoomOpenHelper.ValidationResult(false, "Questionnaire(com.pelletix.us.AfibTogether.model.Questionnaire).\n"
                  + " Expected:\n" + _infoQuestionnaire + "\n"
                  + " Found:\n" + _existingQuestionnaire);
        }
        // Question is checked next; its column order and key positions must match the CREATE
        // statement above.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestion.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("version", new TableInfo.Column("version", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionnaireId", new TableInfo.Column("questionnaireId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionType", new TableInfo.Column("questionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionText", new TableInfo.Column("questionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionSummary", new TableInfo.Column("questionSummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("help", new TableInfo.Column("help", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order is NOT NULL but has position 0 because it is not part of the primary key.
        _columnsQuestion.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns, so this expects CASCADE on delete from Questionnaire.
        _foreignKeysQuestion.add(new TableInfo.ForeignKey("Questionnaire", "CASCADE", "NO ACTION", Arrays.asList("questionnaireId", "version"), Arrays.asList("questionnaireId", "version")));
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(1);
        _indicesQuestion.add(new TableInfo.Index("index_Question_questionnaireId_version", false, Arrays.asList("questionnaireId", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.pelletix.us.AfibTogether.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // ResponseItem is keyed by optionId and version, mirroring Question's id-plus-version key.
        final HashMap<String, TableInfo.Column> _columnsResponseItem = new HashMap<String, TableInfo.Column>(8);
        _columnsResponseItem.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("version", new TableInfo.Column("version", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("questionId", new TableInfo.Column("questionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseControlType", new TableInfo.Column("responseControlType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseDesc", new TableInfo.Column("responseDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseText", new TableInfo.Column("responseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseScoreValues", new TableInfo.Column("responseScoreValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseItem = new HashSet<TableInfo.ForeignKey>(1);
        // Expects NO ACTION for both delete and update, matching the CREATE statement; changing
        // either side alone makes validation fail.
        _foreignKeysResponseItem.add(new TableInfo.ForeignKey("Question", "NO ACTION", "NO ACTION", Arrays.asList("questionId", "version"), Arrays.asList("questionId", "version")));
        final HashSet<TableInfo.Index> _indicesResponseItem = new HashSet<TableInfo.Index>(1);
        _indicesResponseItem.add(new TableInfo.Index("index_ResponseItem_questionId_version", false, Arrays.asList("questionId", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoResponseItem = new TableInfo("ResponseItem", _columnsResponseItem, _foreignKeysResponseItem, _indicesResponseItem);
        final TableInfo _existingResponseItem = TableInfo.read(_db, "ResponseItem");
        if (! _infoResponseItem.equals(_existingResponseItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ResponseItem(com.pelletix.us.AfibTogether.model.ResponseItem).\n"
                  + " Expected:\n" + _infoResponseItem + "\n"
                  + " Found:\n" + _existingResponseItem);
        }
        // Result has sixteen columns; only internalId is in the primary key.
        final HashMap<String, TableInfo.Column> _columnsResult = new HashMap<String, TableInfo.Column>(16);
        _columnsResult.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("parentInternalId", new TableInfo.Column("parentInternalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("resultSetId", new TableInfo.Column("resultSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("parentResultSetId", new TableInfo.Column("parentResultSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("resultSetIdDoctors", new TableInfo.Column("resultSetIdDoctors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("parentResultSetIdDoctors", new TableInfo.Column("parentResultSetIdDoctors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("questionnaireId", new TableInfo.Column("questionnaireId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // questionnaireVersion is required while questionnaireId above is not, the same split as
        // in the CREATE statement.
        _columnsResult.put("questionnaireVersion", new TableInfo.Column("questionnaireVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("questionnaireIdDoctors", new TableInfo.Column("questionnaireIdDoctors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("questionnaireVersionDoctors", new TableInfo.Column("questionnaireVersionDoctors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("appVersionId", new TableInfo.Column("appVersionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("organizationId", new TableInfo.Column("organizationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("completeDate", new TableInfo.Column("completeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("careGiver", new TableInfo.Column("careGiver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResult = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys target Questionnaire and differ only in their local columns, so the
        // set holds two distinct entries.
        _foreignKeysResult.add(new TableInfo.ForeignKey("Questionnaire", "NO ACTION", "NO ACTION", Arrays.asList("questionnaireId", "questionnaireVersion"), Arrays.asList("questionnaireId", "version")));
        _foreignKeysResult.add(new TableInfo.ForeignKey("Questionnaire", "NO ACTION", "NO ACTION", Arrays.asList("questionnaireIdDoctors", "questionnaireVersionDoctors"), Arrays.asList("questionnaireId", "version")));
        final HashSet<TableInfo.Index> _indicesResult = new HashSet<TableInfo.Index>(3);
        _indicesResult.add(new TableInfo.Index("index_Result_questionnaireId_questionnaireVersion", false, Arrays.asList("questionnaireId", "questionnaireVersion"), Arrays.asList("ASC", "ASC")));
        _indicesResult.add(new TableInfo.Index("index_Result_questionnaireIdDoctors_questionnaireVersionDoctors", false, Arrays.asList("questionnaireIdDoctors", "questionnaireVersionDoctors"), Arrays.asList("ASC", "ASC")));
        _indicesResult.add(new TableInfo.Index("index_Result_createDate", false, Arrays.asList("createDate"), Arrays.asList("ASC")));
        final TableInfo _infoResult = new TableInfo("Result", _columnsResult, _foreignKeysResult, _indicesResult);
        final TableInfo _existingResult = TableInfo.read(_db, "Result");
        if (! _infoResult.equals(_existingResult)) {
          return new RoomOpenHelper.ValidationResult(false, "Result(com.pelletix.us.AfibTogether.model.Result).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        // ResultExcluded has three columns, one of which is both key and foreign key.
        final HashMap<String, TableInfo.Column> _columnsResultExcluded = new HashMap<String, TableInfo.Column>(3);
        _columnsResultExcluded.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultExcluded.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultExcluded.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultExcluded = new HashSet<TableInfo.ForeignKey>(1);
        // Expects CASCADE on delete, so removing a Result removes its ResultExcluded row.
        _foreignKeysResultExcluded.add(new TableInfo.ForeignKey("Result", "CASCADE", "NO ACTION", Arrays.asList("internalId"), Arrays.asList("internalId")));
        final HashSet<TableInfo.Index> _indicesResultExcluded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResultExcluded = new TableInfo("ResultExcluded", _columnsResultExcluded, _foreignKeysResultExcluded, _indicesResultExcluded);
        final TableInfo _existingResultExcluded = TableInfo.read(_db, "ResultExcluded");
        if (! _infoResultExcluded.equals(_existingResultExcluded)) {
          return new RoomOpenHelper.ValidationResult(false, "ResultExcluded(com.pelletix.us.AfibTogether.model.ResultExcluded).\n"
                  + " Expected:\n" + _infoResultExcluded + "\n"
                  + " Found:\n" + _existingResultExcluded);
        }
        // ResultItem's two-column key puts internalId first and questionId second.
        final HashMap<String, TableInfo.Column> _columnsResultItem = new HashMap<String, TableInfo.Column>(4);
        _columnsResultItem.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultItem.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // optionId and version are required but not key columns, so their key position is 0.
        _columnsResultItem.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultItem.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Three foreign keys are expected: a cascading link to Result and two NO ACTION links to
        // Question and ResponseItem.
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultItem = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysResultItem.add(new TableInfo.ForeignKey("Result", "CASCADE", "NO ACTION", Arrays.asList("internalId"), Arrays.asList("internalId")));
        _foreignKeysResultItem.add(new TableInfo.ForeignKey("Question", "NO ACTION", "NO ACTION", Arrays.asList("questionId", "version"), Arrays.asList("questionId", "version")));
        _foreignKeysResultItem.add(new TableInfo.ForeignKey("ResponseItem", "NO ACTION", "NO ACTION", Arrays.asList("optionId", "version"), Arrays.asList("optionId", "version")));
        final HashSet<TableInfo.Index> _indicesResultItem = new HashSet<TableInfo.Index>(4);
        _indicesResultItem.add(new TableInfo.Index("index_ResultItem_internalId", false, Arrays.asList("internalId"), Arrays.asList("ASC")));
        _indicesResultItem.add(new TableInfo.Index("index_ResultItem_internalId_questionId", false, Arrays.asList("internalId", "questionId"), Arrays.asList("ASC", "ASC")));
        _indicesResultItem.add(new TableInfo.Index("index_ResultItem_questionId_version", false, Arrays.asList("questionId", "version"), Arrays.asList("ASC", "ASC")));
        _indicesResultItem.add(new TableInfo.Index("index_ResultItem_optionId_version", false, Arrays.asList("optionId", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoResultItem = new TableInfo("ResultItem", _columnsResultItem, _foreignKeysResultItem, _indicesResultItem);
        final TableInfo _existingResultItem = TableInfo.read(_db, "ResultItem");
        if (! _infoResultItem.equals(_existingResultItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ResultItem(com.pelletix.us.AfibTogether.model.ResultItem).\n"
                  + " Expected:\n" + _infoResultItem + "\n"
                  + " Found:\n" + _existingResultItem);
        }
        // ResultQuestionForDoctors has a three-part key, so positions 1 to 3 are used.
        final HashMap<String, TableInfo.Column> _columnsResultQuestionForDoctors = new HashMap<String, TableInfo.Column>(4);
        _columnsResultQuestionForDoctors.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultQuestionForDoctors.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // version is the third key column, after internalId and questionId.
        _columnsResultQuestionForDoctors.put("version", new TableInfo.Column("version", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResultQuestionForDoctors.put("questionDiscussed", new TableInfo.Column("questionDiscussed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultQuestionForDoctors = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysResultQuestionForDoctors.add(new TableInfo.ForeignKey("Result", "CASCADE", "NO ACTION", Arrays.asList("internalId"), Arrays.asList("internalId")));
        _foreignKeysResultQuestionForDoctors.add(new TableInfo.ForeignKey("Question", "NO ACTION", "NO ACTION", Arrays.asList("questionId", "version"), Arrays.asList("questionId", "version")));
        final HashSet<TableInfo.Index> _indicesResultQuestionForDoctors = new HashSet<TableInfo.Index>(1);
        _indicesResultQuestionForDoctors.add(new TableInfo.Index("index_ResultQuestionForDoctors_questionId_version", false, Arrays.asList("questionId", "version"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoResultQuestionForDoctors = new TableInfo("ResultQuestionForDoctors", _columnsResultQuestionForDoctors, _foreignKeysResultQuestionForDoctors, _indicesResultQuestionForDoctors);
        final TableInfo _existingResultQuestionForDoctors = TableInfo.read(_db, "ResultQuestionForDoctors");
        if (! _infoResultQuestionForDoctors.equals(_existingResultQuestionForDoctors)) {
          return new RoomOpenHelper.ValidationResult(false, "ResultQuestionForDoctors(com.pelletix.us.AfibTogether.model.ResultQuestionForDoctors).\n"
                  + " Expected:\n" + _infoResultQuestionForDoctors + "\n"
                  + " Found:\n" + _existingResultQuestionForDoctors);
        }
        // Resource has eighteen columns and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsResource = new HashMap<String, TableInfo.Column>(18);
        _columnsResource.put("resourceID", new TableInfo.Column("resourceID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("lastModifiedTime", new TableInfo.Column("lastModifiedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("acquireDate", new TableInfo.Column("acquireDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("publishDate", new TableInfo.Column("publishDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("contentOwner", new TableInfo.Column("contentOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("linkURL", new TableInfo.Column("linkURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("digest", new TableInfo.Column("digest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("fullText", new TableInfo.Column("fullText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // featuredFlag is the only non-key column here that must be non-null.
        _columnsResource.put("featuredFlag", new TableInfo.Column("featuredFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("featuredDate", new TableInfo.Column("featuredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("featuredUntil", new TableInfo.Column("featuredUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("thumbnailURL", new TableInfo.Column("thumbnailURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResource = new HashSet<TableInfo.Index>(2);
        _indicesResource.add(new TableInfo.Index("index_Resource_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesResource.add(new TableInfo.Index("index_Resource_lastModifiedTime", false, Arrays.asList("lastModifiedTime"), Arrays.asList("ASC")));
        final TableInfo _infoResource = new TableInfo("Resource", _columnsResource, _foreignKeysResource, _indicesResource);
        final TableInfo _existingResource = TableInfo.read(_db, "Resource");
        if (! _infoResource.equals(_existingResource)) {
          return new RoomOpenHelper.ValidationResult(false, "Resource(com.pelletix.us.AfibTogether.model.Resource).\n"
                  + " Expected:\n" + _infoResource + "\n"
                  + " Found:\n" + _existingResource);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "58836a58bfd7d2d55ed77a1241c81fc8", "529a78b282733d56d6625f27e68b4640");
    // Passes the configured file name and the callback above to the helper; in Room, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the actual helper, so the SQLite
    // implementation can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns no automatic migrations, so schema upgrades depend on the migrations or destructive
   * fallback set on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Empty because no automatic migrations need spec classes.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, so Room can
   * check at build time that they were supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports its own converter list.
    _typeConvertersMap.put(OrganizationDAO.class, OrganizationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionnaireDAO.class, QuestionnaireDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionsForDoctorsDAO.class, QuestionsForDoctorsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourcesDAO.class, ResourcesDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Creates the DAO lazily and returns the same instance on every later call.
   */
  @Override
  public OrganizationDAO organizationDAO() {
    // Fast path with no lock once the instance exists.
    if (_organizationDAO != null) {
      return _organizationDAO;
    } else {
      // Locking on this database makes threads that arrive together build only one instance.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited.
        if(_organizationDAO == null) {
          _organizationDAO = new OrganizationDAO_Impl(this);
        }
        return _organizationDAO;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as organizationDAO, backed by _questionnaireDAO.
   */
  @Override
  public QuestionnaireDAO questionnaireDAO() {
    if (_questionnaireDAO != null) {
      return _questionnaireDAO;
    } else {
      synchronized(this) {
        if(_questionnaireDAO == null) {
          _questionnaireDAO = new QuestionnaireDAO_Impl(this);
        }
        return _questionnaireDAO;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern, backed by _questionsForDoctorsDAO.
   */
  @Override
  public QuestionsForDoctorsDAO questionsForDoctorsDAO() {
    if (_questionsForDoctorsDAO != null) {
      return _questionsForDoctorsDAO;
    } else {
      synchronized(this) {
        if(_questionsForDoctorsDAO == null) {
          _questionsForDoctorsDAO = new QuestionsForDoctorsDAO_Impl(this);
        }
        return _questionsForDoctorsDAO;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern, backed by _resourcesDAO.
   */
  @Override
  public ResourcesDAO resourcesDAO() {
    if (_resourcesDAO != null) {
      return _resourcesDAO;
    } else {
      synchronized(this) {
        if(_resourcesDAO == null) {
          _resourcesDAO = new ResourcesDAO_Impl(this);
        }
        return _resourcesDAO;
      }
    }
  }
}
