-- Store of the iGET REST API stand-in (used by runs and tests): companies, their branches, units and tires.
-- Users (with their token) are added by ServidorIget.cuenta; inspections posted to the API are kept in
-- Inspeccion and InspeccionLlanta.
CREATE TABLE Compania (id INT PRIMARY KEY, compania VARCHAR(100));
INSERT INTO Compania VALUES (1, 'Transportes del Bajío'), (2, 'Fletes del Golfo');

CREATE TABLE Usuario (id INT AUTO_INCREMENT PRIMARY KEY, username VARCHAR(100), email VARCHAR(100), password VARCHAR(50),
  token VARCHAR(64), compania INT);

CREATE TABLE Sucursal (id INT PRIMARY KEY, nombre VARCHAR(100), compania INT);
INSERT INTO Sucursal VALUES (1, 'León', 1), (2, 'Celaya', 1), (3, 'Veracruz', 2);

CREATE TABLE Vehiculo (id INT PRIMARY KEY, numero_economico VARCHAR(40), modelo VARCHAR(40), marca VARCHAR(40),
  numero_de_llantas INT, configuracion VARCHAR(40), km INT, sucursal INT,
  presion_establecida_1 INT, presion_establecida_2 INT, presion_establecida_3 INT, presion_establecida_4 INT,
  presion_establecida_5 INT, presion_establecida_6 INT, presion_establecida_7 INT);
INSERT INTO Vehiculo VALUES
  (101, 'ECO-101', 'Caja seca 53', 'Utility', 8, 'T4.T4', 120500, 1, 100, 100, 0, 0, 0, 0, 0),
  (102, 'ECO-102', 'Cascadia', 'Freightliner', 6, 'S2.D4', 310200, 1, 110, 100, 0, 0, 0, 0, 0),
  (201, 'ECO-201', 'Rabón 4x2', 'Hino', 4, 'S2.D2', 95000, 2, 105, 95, 0, 0, 0, 0, 0),
  (301, 'ECO-301', 'Plataforma', 'Fruehauf', 4, 'T4', 78000, 3, 100, 0, 0, 0, 0, 0, 0);

CREATE TABLE Llanta (id INT PRIMARY KEY, numero_economico VARCHAR(40), vehiculo INT, presion_establecida DECIMAL(10,2),
  presion_minima DECIMAL(10,2), presion_maxima DECIMAL(10,2), dimension VARCHAR(40));
INSERT INTO Llanta VALUES
  (1011, 'LL-1011', 101, 100, 90, 110, '11R22.5'), (1012, 'LL-1012', 101, 100, 90, 110, '11R22.5'),
  (1013, 'LL-1013', 101, 100, 90, 110, '11R22.5'), (1014, 'LL-1014', 101, 100, 90, 110, '11R22.5'),
  (1015, 'LL-1015', 101, 100, 90, 110, '11R22.5'), (1016, 'LL-1016', 101, 100, 90, 110, '11R22.5'),
  (1017, 'LL-1017', 101, 100, 90, 110, '11R22.5'), (1018, 'LL-1018', 101, 100, 90, 110, '11R22.5'),
  (1021, 'LL-1021', 102, 110, 100, 120, '295/80R22.5'), (1022, 'LL-1022', 102, 110, 100, 120, '295/80R22.5'),
  (1023, 'LL-1023', 102, 100, 90, 110, '11R22.5'), (1024, 'LL-1024', 102, 100, 90, 110, '11R22.5'),
  (1025, 'LL-1025', 102, 100, 90, 110, '11R22.5'), (1026, 'LL-1026', 102, 100, 90, 110, '11R22.5'),
  (2011, 'LL-2011', 201, 105, 95, 115, '235/75R17.5'), (2012, 'LL-2012', 201, 105, 95, 115, '235/75R17.5'),
  (2013, 'LL-2013', 201, 95, 85, 105, '235/75R17.5'), (2014, 'LL-2014', 201, 95, 85, 105, '235/75R17.5'),
  (3011, 'LL-3011', 301, 100, 90, 110, '11R22.5'), (3012, 'LL-3012', 301, 100, 90, 110, '11R22.5'),
  (3013, 'LL-3013', 301, 100, 90, 110, '11R22.5'), (3014, 'LL-3014', 301, 100, 90, 110, '11R22.5');

CREATE TABLE Inspeccion (id INT AUTO_INCREMENT PRIMARY KEY, usuario INT, vehiculo INT, km INT, fecha TIMESTAMP);
CREATE TABLE InspeccionLlanta (inspeccion INT, llanta INT, presion DECIMAL(10,2), profundidad_central DECIMAL(10,2),
  profundidad_derecha DECIMAL(10,2), profundidad_izquierda DECIMAL(10,2));
