-- Sample data: topics 1-2 are free, 3-4 locked until full access; topic 4 is not a primary one.
INSERT INTO topics (_id, title, is_primary, free) VALUES
 (1, 'Alertness', 1, 1),
 (2, 'Attitude', 1, 1),
 (3, 'Safety margins', 1, 0),
 (4, 'Vehicle loading', 0, 0);
INSERT INTO questions (_id, topic_id, text) VALUES
 (1, 1, 'Before you make a U-turn in the road, you should'),
 (2, 1, 'What should you do when you are about to move off?'),
 (3, 2, 'What is the safest distance to keep behind the vehicle in front in good conditions?'),
 (4, 2, 'A bus has stopped at a bus stop ahead of you and its right-hand indicator is flashing. You should'),
 (5, 3, 'How far can stopping distances increase in icy weather?'),
 (6, 3, 'Braking distances on ice can be'),
 (7, 4, 'What will be affected when you load a roof rack?');
INSERT INTO answers (question_id, text, correct) VALUES
 (1, 'give an arm signal as well as using your indicators', 0),
 (1, 'signal so that other drivers can slow down for you', 0),
 (1, 'look over your shoulder for a final check', 1),
 (1, 'select a higher gear than normal', 0),
 (2, 'Check all mirrors and your blind spot', 1),
 (2, 'Sound the horn', 0),
 (2, 'Rev the engine', 0),
 (3, 'A two-second time gap', 1),
 (3, 'One car length', 0),
 (3, 'Two metres', 0),
 (4, 'flash your headlights and slow down', 0),
 (4, 'slow down and give way if it is safe to do so', 1),
 (4, 'sound your horn and keep going', 0),
 (5, 'Two times', 0),
 (5, 'Five times', 0),
 (5, 'Ten times', 1),
 (6, 'twice the normal distance', 0),
 (6, 'five times the normal distance', 0),
 (6, 'ten times the normal distance', 1),
 (7, 'The vehicle''s handling', 1),
 (7, 'The speedometer', 0),
 (7, 'The horn', 0),
 (7, 'The indicators', 0);
