-- A small content set: one top-level category per type (ids 1 to 9, see Constants.getType), one of no type.
INSERT INTO categories VALUES
('1','0','Questions','','m1.png','0','0','1',''),
('11','1','Cardiology','Heart basics','m1.png','3','2','0',''),
('12','1','Pharmacology','Drug basics','m2.png','1','0','0',''),
('2','0','Quiz','','m3.png','0','0','1',''),
('21','2','Vital signs quiz','Timed quiz','m23.jpg','2','2','0',''),
('3','0','Mnemonics','','m4.png','0','0','1',''),
('31','3','Memory aids','','m4.png','1','1','0',''),
('4','0','Terminology','','m5.png','0','0','1',''),
('41','4','Medical terms','','m5.png','2','2','0',''),
('5','0','Bullets','','m6.png','0','0','1',''),
('51','5','Key facts','','m6.png','1','1','0','bullets'),
('6','0','Multimedia','','m7.png','0','0','1',''),
('61','6','Videos','','m7.png','0','1','1',''),
('611','61','Hand washing','','m8.png','0','1','0',''),
('7','0','Help','','m9.png','0','0','1',''),
('71','7','Getting started','','m9.png','0','1','0',''),
('8','0','More','','m10.png','0','0','1',''),
('81','8','Our website','','m10.png','0','1','0','link'),
('9','0','Dictionary','','m11.png','0','0','1',''),
('91','9','A to Z','','m11.png','2','1','0',''),
('10','0','Other','','m12.png','0','0','1',''),
('101','10','Extras','','m32.jpg','0','1','0','');
INSERT INTO questions VALUES
('q1','11','What does the heart pump?','Blood'),
('q2','11','How many chambers has the heart?','Four'),
('q3','11','What is a normal resting heart rate?','60 to 100 beats a minute'),
('q4','12','What does an analgesic relieve?','Pain');
INSERT INTO progress VALUES ('q2','1','1','0');
INSERT INTO quizzes (id, categoryId, "order", question, optionA, optionB, optionC, optionD, answer, timer) VALUES
('z1','21','1','Normal body temperature?','35 C','37 C','39 C','41 C','b','30'),
('z2','21','2','Normal breaths a minute?','4 to 6','12 to 20','30 to 40','50 to 60','b','60');
INSERT INTO links VALUES ('l1','31','ABC','Airway, Breathing, Circulation');
INSERT INTO terminology VALUES ('t1','41','Tachycardia','A fast heart rate'),('t2','41','Bradycardia','A slow heart rate');
INSERT INTO bullets VALUES ('b1','51','bullets','Hand hygiene','Wash hands before and after each patient.');
INSERT INTO help VALUES ('h1','71','Tap a category to start studying.'),('h2','101','Extras for the curious.');
INSERT INTO more VALUES ('o1','81','link','Visit the website for more study material.');
INSERT INTO dictionary VALUES ('d1','91','Apnea','No breathing','1'),('d2','91','Edema','Swelling from fluid','0');
