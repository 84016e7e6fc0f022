-- The app's database, made on first open. A topic with free = 0 is locked while the access state
-- is restricted; enabled marks the topics a quick test draws from.
CREATE TABLE topics (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 1, free INTEGER NOT NULL DEFAULT 0, enabled INTEGER NOT NULL DEFAULT 1);
-- last_answer_correct: NULL until the question is answered, then 1 or 0 for the latest answer.
CREATE TABLE questions (_id INTEGER PRIMARY KEY, topic_id INTEGER NOT NULL REFERENCES topics(_id), text TEXT NOT NULL, flagged INTEGER NOT NULL DEFAULT 0, last_answer_correct INTEGER);
CREATE TABLE answers (_id INTEGER PRIMARY KEY, question_id INTEGER NOT NULL REFERENCES questions(_id), text TEXT NOT NULL, correct INTEGER NOT NULL DEFAULT 0);
CREATE TABLE test_results (_id INTEGER PRIMARY KEY AUTOINCREMENT, taken_at INTEGER NOT NULL, correct INTEGER NOT NULL, total INTEGER NOT NULL);
-- Access state and markers, one row each.
CREATE TABLE app_state (name TEXT PRIMARY KEY, value INTEGER NOT NULL);
INSERT INTO app_state (name, value) VALUES ('full_access', 0), ('access_revoked', 0), ('restricted', 1), ('statistics_reset', 0);
