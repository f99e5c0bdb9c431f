CREATE TABLE books (_id INTEGER PRIMARY KEY, bkey TEXT);
CREATE TABLE verses (_id INTEGER PRIMARY KEY, book INTEGER, chapter INTEGER, numero INTEGER, texto TEXT, bis TEXT, mark INTEGER DEFAULT 0);
CREATE TABLE favorites (verse INTEGER PRIMARY KEY);
CREATE TABLE notes (verse INTEGER PRIMARY KEY, note TEXT);
INSERT INTO books VALUES (1, 'genesis'), (2, 'exodus'), (3, 'leviticus');
INSERT INTO verses (_id, book, chapter, numero, texto, bis) VALUES
(1, 1, 1, 1, 'Sample line one of the opening chapter.', 'A short remark on the opening line.'),
(2, 1, 1, 2, 'Sample line two speaks of light and order.', ''),
(3, 1, 1, 3, 'Sample line three closes the first scene.', 'The scene ends quietly here.'),
(4, 1, 1, 4, 'Sample line four starts a new thought.', ''),
(5, 1, 2, 1, 'The second chapter begins with a garden.', 'Gardens recur in later chapters.'),
(6, 1, 2, 2, 'A river runs through the sample garden.', ''),
(7, 1, 2, 3, 'The garden is given a keeper.', 'A note on the keeper and the task.'),
(8, 2, 1, 1, 'The second book opens with a list of names.', 'Names tie this book to the first.'),
(9, 2, 1, 2, 'A new ruler rises over the land.', ''),
(10, 2, 1, 3, 'The people grow many in number.', 'Growth is the theme of this chapter.'),
(11, 2, 2, 1, 'A child is hidden in a basket.', 'The basket story is told briefly.'),
(12, 2, 2, 2, 'The basket floats among the reeds.', ''),
(13, 3, 1, 1, 'The third book speaks of offerings.', 'Offerings are listed by kind.'),
(14, 3, 1, 2, 'Each offering has its own rule.', '');
