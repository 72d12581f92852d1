-- Data master aplikasi: build mengubahnya menjadi assets/sqlite/database.db (sqlite3).
-- Urutan kolom mengikuti getter DatabaseHelper ("select *").

CREATE TABLE dbVersion (version_id INTEGER);
INSERT INTO dbVersion VALUES (2);

CREATE TABLE Dalil (_id INTEGER PRIMARY KEY, tahapan TEXT, dalil TEXT, doa TEXT, keutamaan TEXT);
INSERT INTO Dalil VALUES
 (1, 'Bangun Tidur', 'Segala puji bagi Allah yang menghidupkan kami setelah mematikan kami. (HR. Bukhari)', 'Alhamdulillahilladzi ahyana ba''da ma amatana wa ilaihin nusyur', 'Awali hari dengan mengingat Allah.'),
 (2, 'Sholat Sunnah', 'Dua rakaat fajar lebih baik dari dunia dan seisinya. (HR. Muslim)', 'Allahumma inni as-aluka ''ilman nafi''an', 'Jagalah sholat sunnah seperti menjaga yang wajib.'),
 (3, 'Puasa', 'Barangsiapa berpuasa Ramadhan karena iman dan mengharap pahala, diampuni dosanya yang telah lalu. (HR. Bukhari)', 'Allahumma laka shumtu', 'Puasa adalah perisai.'),
 (4, 'Dzikir', 'Ingatlah kepada-Ku, niscaya Aku ingat kepadamu. (QS. Al-Baqarah: 152)', 'Astaghfirullahal ''adzim', NULL),
 (5, 'Al Qur''an', 'Bacalah Al Qur''an, karena ia akan datang memberi syafaat pada hari kiamat. (HR. Muslim)', NULL, 'Sebaik-baik kalian adalah yang belajar Al Qur''an dan mengajarkannya.');

CREATE TABLE MasterHarian (ukuran TEXT, parentCode TEXT, code TEXT, _id INTEGER PRIMARY KEY, ibadah TEXT,
 jenis TEXT, kategori TEXT, poin INTEGER, flaghisab TEXT, dalil INTEGER, mutiara INTEGER);
INSERT INTO MasterHarian VALUES
 -- 2 subuh
 ('', NULL, 'H01', 1, 'Bangun Tidur', 'S', '2', 5, 'Y', 1, 1),
 ('', 'H01', 'H02', 2, 'Doa bangun tidur', 'S', '2', 5, 'Y', 1, 1),
 ('Rakaat', NULL, 'H03', 3, 'Sholat sunnah qobliyah subuh', 'S', '2', 5, 'Y', 2, 2),
 ('', 'H03', 'H04', 4, 'Dilakukan di rumah', 'S', '2', 5, 'Y', 2, 2),
 ('', NULL, 'H05', 5, 'Sholat Subuh', 'W', '2', 20, 'Y', 2, 2),
 ('', NULL, 'H06', 6, 'Dzikir & Doa pagi', 'S', '2', 5, 'Y', 4, 4),
 ('Halaman', 'H06', 'H07', 7, 'Baca Alqur''an', 'S', '2', 5, 'Y', 5, 5),
 ('Ayat', 'H06', 'H08', 8, 'Menghapal Alqur''an', 'S', '2', 5, 'Y', 5, 5),
 ('Halaman', 'H06', 'H09', 9, 'Murojaah hapalan', 'S', '2', 5, 'Y', 5, 5),
 ('', 'H06', 'H10', 10, 'Dzikir pagi', 'S', '2', 5, 'Y', 4, 4),
 -- 3 siang
 ('Rakaat', NULL, 'H11', 11, 'Sholat sunnah duha', 'S', '3', 5, 'Y', 2, 2),
 ('', NULL, 'H12', 12, 'Sholat', 'W', '3', 20, 'Y', 0, 0),
 ('', 'H12', 'H13', 13, 'Sholat Dzuhur', 'W', '3', 20, 'Y', 0, 0),
 ('Rakaat', 'H12', 'H14', 14, 'Sholat Sunnah qobliyah dzuhur', 'S', '3', 5, 'Y', 2, 2),
 ('Rakaat', 'H12', 'H15', 15, 'Sholat jenazah', 'S', '3', 5, 'Y', 0, 0),
 ('', NULL, 'H16', 16, 'Tidur siang', 'S', '3', 5, 'Y', 0, 0),
 ('', NULL, 'H17', 17, 'Tholabul ilmi', 'S', '3', 5, 'Y', 0, 0),
 ('Menit', 'H17', 'H18', 18, 'Majelis ilmu', 'S', '3', 5, 'Y', 0, 0),
 ('Menit', 'H17', 'H19', 19, 'Kitab', 'S', '3', 5, 'Y', 0, 0),
 ('Menit', 'H17', 'H20', 20, 'TV & Radio', 'S', '3', 5, 'Y', 0, 0),
 ('Menit', 'H17', 'H21', 21, 'Internet / Media sosial', 'S', '3', 5, 'Y', 0, 0),
 -- 4 malam
 ('Rakaat', NULL, 'H22', 22, 'Sholat sunnah tahajud', 'S', '4', 5, 'Y', 2, 2),
 ('Rakaat', NULL, 'H23', 23, 'Sholat sunnah witir', 'S', '4', 5, 'Y', 2, 2),
 ('', NULL, 'H24', 24, 'Dzikir sebelum tidur', 'S', '4', 5, 'Y', 4, 4),
 ('', 'H24', 'H25', 25, 'Membaca ayat kursi', 'S', '4', 5, 'Y', 4, 4),
 -- 5 harian
 ('', NULL, 'H26', 26, 'Al Qur''an & Hadits', 'S', '5', 5, 'Y', 5, 5),
 ('Halaman', 'H26', 'H27', 27, 'Baca Alqur''an', 'S', '5', 5, 'Y', 5, 5),
 ('Ayat', 'H26', 'H28', 28, 'Menghapal Alqur''an', 'S', '5', 5, 'Y', 5, 5),
 ('', NULL, 'H29', 29, 'Dzikir & Doa', 'S', '5', 5, 'Y', 4, 4),
 ('Kali', 'H29', 'H30', 30, 'Istighfar', 'S', '5', 5, 'Y', 4, 4),
 ('Kali', 'H29', 'H31', 31, 'Subhanallah wabihamdihi', 'S', '5', 5, 'Y', 4, 4),
 ('Kali', 'H29', 'H32', 32, 'Sholawat nabi', 'S', '5', 5, 'Y', 4, 4),
 ('', NULL, 'H33', 33, 'Muamalah', 'S', '5', 5, 'Y', 0, 0),
 ('', 'H33', 'H34', 34, 'Sedekah', 'S', '5', 5, 'Y', 0, 0);

-- kategori: B Jum'at, C Idul Fitri, D Idul Adha, E Hari Tasyriq, F Puasa Ramadhan,
-- G hari sunnah lain (judulnya dari MasterSetahun), H Asyura, I Arafah
CREATE TABLE Master (ukuran TEXT, parentCode TEXT, code TEXT, _id INTEGER PRIMARY KEY, ibadah TEXT,
 jenis TEXT, kategori TEXT, poin INTEGER, flaghisab TEXT, dalil INTEGER, mutiara INTEGER);
INSERT INTO Master VALUES
 ('', NULL, 'M01', 1, 'Amalan hari Jum''at', 'S', 'B', 5, 'Y', 0, 0),
 ('', 'M01', 'M02', 2, 'Sholat Jum''at', 'W', 'B', 20, 'Y', 0, 0),
 ('', 'M01', 'M03', 3, 'Membaca surat Al Kahfi', 'S', 'B', 5, 'Y', 5, 5),
 ('', NULL, 'M04', 4, 'Sholat Idul Fitri', 'S', 'C', 5, 'Y', 0, 0),
 ('', NULL, 'M05', 5, 'Sholat Idul Adha', 'S', 'D', 5, 'Y', 0, 0),
 ('', NULL, 'M06', 6, 'Dzikir hari Tasyriq', 'S', 'E', 5, 'Y', 4, 4),
 ('', NULL, 'M07', 7, 'Puasa Ramadhan', 'W', 'F', 20, 'Y', 3, 3),
 ('Rakaat', 'M07', 'M08', 8, 'Sholat tarawih', 'S', 'F', 5, 'Y', 3, 3),
 ('', NULL, 'M09', 9, 'Puasa sunnah', 'S', 'G', 5, 'Y', 3, 3),
 ('', 'M09', 'M10', 10, 'Buka Puasa', 'S', 'G', 5, 'Y', 3, 3),
 ('', NULL, 'M11', 11, 'Puasa Asyura', 'S', 'H', 5, 'Y', 3, 3),
 ('', NULL, 'M12', 12, 'Puasa Arafah', 'S', 'I', 5, 'Y', 3, 3);

CREATE TABLE MasterSetahun (_id INTEGER PRIMARY KEY, bulan INTEGER, tanggal INTEGER, ibadah TEXT,
 jenis TEXT, poin INTEGER, flaghisab TEXT, dalil INTEGER, mutiara INTEGER);
INSERT INTO MasterSetahun (bulan, tanggal, ibadah, jenis, poin, flaghisab, dalil, mutiara) VALUES
 (1, 9, 'Puasa Tasu''a', 'S', 5, 'Y', 3, 3),
 (1, 10, 'Puasa Asyura', 'S', 5, 'Y', 3, 3),
 (10, 1, 'Idul Fitri', 'S', 5, 'Y', 0, 0),
 (12, 9, 'Puasa Arafah', 'S', 5, 'Y', 3, 3),
 (12, 10, 'Idul Adha', 'S', 5, 'Y', 0, 0);
-- Ayyamul Bidh: tanggal 13-15 tiap bulan kecuali Ramadhan dan Dzulhijjah
WITH RECURSIVE b(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM b WHERE n < 11),
 t(n) AS (SELECT 13 UNION ALL SELECT n + 1 FROM t WHERE n < 15)
INSERT INTO MasterSetahun (bulan, tanggal, ibadah, jenis, poin, flaghisab, dalil, mutiara)
 SELECT b.n, t.n, 'Puasa Ayyamul Bidh ' || t.n, 'S', 5, 'Y', 0, 0 FROM b, t WHERE b.n <> 9;
WITH RECURSIVE h(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM h WHERE n < 30)
INSERT INTO MasterSetahun (bulan, tanggal, ibadah, jenis, poin, flaghisab, dalil, mutiara)
 SELECT 9, n, 'Puasa Ramadhan hari ke-' || n, 'W', 20, 'Y', 3, 3 FROM h;
WITH RECURSIVE h(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM h WHERE n < 13)
INSERT INTO MasterSetahun (bulan, tanggal, ibadah, jenis, poin, flaghisab, dalil, mutiara)
 SELECT 12, n, CASE WHEN n < 9 THEN 'Puasa awal Dzulhijjah ' || n ELSE 'Hari Tasyriq ' || n END, 'S', 5, 'Y', 3, 3
 FROM h WHERE n NOT IN (9, 10);
