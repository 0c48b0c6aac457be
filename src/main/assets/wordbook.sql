-- The word book: the four tables that CenterDao reads, at the column positions where it reads
-- them by number, and the book's words. Words 1 to 18 are scheduled on day 1 of week 1 and month 1.
-- word_meaning keeps the meaning at position 1 and the phonetic at position 11; 2 to 10 stay empty.
CREATE TABLE word_id (ID INTEGER PRIMARY KEY, ENGLISH TEXT);
CREATE TABLE word_meaning (ID INTEGER PRIMARY KEY, MEANING TEXT, COL2 TEXT, COL3 TEXT, COL4 TEXT,
    COL5 TEXT, COL6 TEXT, COL7 TEXT, COL8 TEXT, COL9 TEXT, COL10 TEXT, PS TEXT);
CREATE TABLE word_record (ID INTEGER PRIMARY KEY, IS_CHOICED INTEGER, IS_OK INTEGER,
    LEARN_DATA INTEGER, LEARN_WEEK INTEGER, LEARN_MONTH INTEGER, RIGHT INTEGER, ERROR INTEGER,
    HAS_READ INTEGER);
CREATE TABLE day_record (ID INTEGER PRIMARY KEY, IS_OK INTEGER);
INSERT INTO word_id (ID, ENGLISH) VALUES
(1, 'apple'), (2, 'book'), (3, 'cat'), (4, 'dog'), (5, 'egg'), (6, 'fish'),
(7, 'green'), (8, 'house'), (9, 'ice'), (10, 'juice'), (11, 'kite'), (12, 'lion'),
(13, 'milk'), (14, 'night'), (15, 'orange'), (16, 'pen'), (17, 'queen'), (18, 'rain'),
(19, 'sun'), (20, 'tiger'), (21, 'umbrella'), (22, 'voice'), (23, 'water'), (24, 'window'),
(25, 'year'), (26, 'zoo'), (27, 'bread'), (28, 'cloud'), (29, 'door'), (30, 'face'),
(31, 'garden'), (32, 'happy'), (33, 'island'), (34, 'jump'), (35, 'kitchen'), (36, 'learn'),
(37, 'money'), (38, 'number'), (39, 'ocean'), (40, 'paper'), (41, 'river'), (42, 'school'),
(43, 'teacher'), (44, 'under'), (45, 'village'), (46, 'winter'), (47, 'yellow'), (48, 'zero');
INSERT INTO word_meaning (ID, MEANING, PS) VALUES
(1, 'n. 苹果；苹果树', '[ˈæpl]'), (2, 'n. 书；本子 v. 预订', '[bʊk]'),
(3, 'n. 猫；猫科动物', '[kæt]'), (4, 'n. 狗；犬', '[dɒɡ]'),
(5, 'n. 蛋；鸡蛋', '[eɡ]'), (6, 'n. 鱼；鱼肉 v. 钓鱼', '[fɪʃ]'),
(7, 'adj. 绿色的 n. 绿色', '[ɡriːn]'), (8, 'n. 房子；住宅', '[haʊs]'),
(9, 'n. 冰；冰块', '[aɪs]'), (10, 'n. 果汁；汁液', '[dʒuːs]'),
(11, 'n. 风筝', '[kaɪt]'), (12, 'n. 狮子', '[ˈlaɪən]'),
(13, 'n. 牛奶；乳汁', '[mɪlk]'), (14, 'n. 夜晚；晚上', '[naɪt]'),
(15, 'n. 橙子；橙色 adj. 橙色的', '[ˈɒrɪndʒ]'), (16, 'n. 钢笔；笔', '[pen]'),
(17, 'n. 女王；王后', '[kwiːn]'), (18, 'n. 雨；雨水 v. 下雨', '[reɪn]'),
(19, 'n. 太阳；阳光', '[sʌn]'), (20, 'n. 老虎', '[ˈtaɪɡə]'),
(21, 'n. 雨伞；伞', '[ʌmˈbrelə]'), (22, 'n. 声音；嗓音', '[vɔɪs]'),
(23, 'n. 水 v. 浇水', '[ˈwɔːtə]'), (24, 'n. 窗户；窗口', '[ˈwɪndəʊ]'),
(25, 'n. 年；年度', '[jɪə]'), (26, 'n. 动物园', '[zuː]'),
(27, 'n. 面包', '[bred]'), (28, 'n. 云；云朵', '[klaʊd]'),
(29, 'n. 门', '[dɔː]'), (30, 'n. 脸；面孔 v. 面对', '[feɪs]'),
(31, 'n. 花园；菜园', '[ˈɡɑːdn]'), (32, 'adj. 快乐的；幸福的', '[ˈhæpi]'),
(33, 'n. 岛；岛屿', '[ˈaɪlənd]'), (34, 'v. 跳；跳跃', '[dʒʌmp]'),
(35, 'n. 厨房', '[ˈkɪtʃɪn]'), (36, 'v. 学习；学会', '[lɜːn]'),
(37, 'n. 钱；金钱', '[ˈmʌni]'), (38, 'n. 数字；号码', '[ˈnʌmbə]'),
(39, 'n. 海洋；大海', '[ˈəʊʃn]'), (40, 'n. 纸；报纸', '[ˈpeɪpə]'),
(41, 'n. 河；江', '[ˈrɪvə]'), (42, 'n. 学校', '[skuːl]'),
(43, 'n. 老师；教师', '[ˈtiːtʃə]'), (44, 'prep. 在……下面', '[ˈʌndə]'),
(45, 'n. 村庄；乡村', '[ˈvɪlɪdʒ]'), (46, 'n. 冬天；冬季', '[ˈwɪntə]'),
(47, 'adj. 黄色的 n. 黄色', '[ˈjeləʊ]'), (48, 'num. 零', '[ˈzɪərəʊ]');
INSERT INTO word_record (ID, IS_CHOICED, IS_OK, LEARN_DATA, LEARN_WEEK, LEARN_MONTH, RIGHT, ERROR, HAS_READ)
SELECT ID, 0, 0, ID <= 18, ID <= 18, ID <= 18, 0, 0, 0 FROM word_id;
