-- Catalog data of the SOAP stand-in (used by runs and tests): one table per SELECT_CATALOGO_* operation,
-- columns in the order the app reads them.
CREATE TABLE CT_ESTATUS (id INT PRIMARY KEY, Estatus_es_ES VARCHAR(40), Estatus_en_US VARCHAR(40));
INSERT INTO CT_ESTATUS VALUES (1, 'Activo', 'Active'), (2, 'Inactivo', 'Inactive'), (3, 'Cancelado', 'Cancelled'), (4, 'Desligado', 'Unlinked');

CREATE TABLE CT_PARAMETROS (id INT PRIMARY KEY, Parametro VARCHAR(50), Valor VARCHAR(40), idEstatus INT);
INSERT INTO CT_PARAMETROS VALUES (1, 'UsuarioRegistrado', '', 1), (2, 'Idioma', 'es', 1);

CREATE TABLE CT_PAIS (id INT PRIMARY KEY, Pais_es_ES VARCHAR(100), Pais_en_US VARCHAR(100));
INSERT INTO CT_PAIS VALUES (1, 'México', 'Mexico'), (2, 'Estados Unidos', 'United States'), (3, 'Colombia', 'Colombia');

CREATE TABLE CT_ESTADO (id INT PRIMARY KEY, idPais INT, Estado_es_ES VARCHAR(100), Estado_en_US VARCHAR(100));
INSERT INTO CT_ESTADO VALUES (1, 1, 'Jalisco', 'Jalisco'), (2, 1, 'Nuevo León', 'Nuevo Leon'), (3, 1, 'Ciudad de México', 'Mexico City'),
  (4, 2, 'Texas', 'Texas'), (5, 2, 'California', 'California'), (6, 3, 'Antioquia', 'Antioquia');

CREATE TABLE CT_PROFUNDIDADLLANTA (id INT PRIMARY KEY, ProfundidadLlanta VARCHAR(15), idEstatus INT);
INSERT INTO CT_PROFUNDIDADLLANTA VALUES (1, 'mm', 1), (2, '32avos', 1);

CREATE TABLE CT_PRESIONLLANTA (id INT PRIMARY KEY, PresionLlanta VARCHAR(15), idEstatus INT);
INSERT INTO CT_PRESIONLLANTA VALUES (1, 'PSI', 1), (2, 'BAR', 1);

CREATE TABLE CT_TIPORUTA (id INT PRIMARY KEY, TipoRuta_es_ES VARCHAR(80), TipoRuta_en_US VARCHAR(80), idEstatus INT);
INSERT INTO CT_TIPORUTA VALUES (1, 'Urbana', 'Urban', 1), (2, 'Carretera', 'Highway', 1), (3, 'Mixta', 'Mixed', 1);

CREATE TABLE CT_UTILIZACION (id INT PRIMARY KEY, Utilizacion_es_ES VARCHAR(80), Utilizacion_en_US VARCHAR(80), idEstatus INT);
INSERT INTO CT_UTILIZACION VALUES (1, 'Larga distancia', 'Long haul', 1), (2, 'Regional', 'Regional', 1), (3, 'Reparto urbano', 'Urban delivery', 1);

CREATE TABLE CT_UTIPOS (id INT PRIMARY KEY, idUti_PosExcel INT, Uti_Pos_es_ES VARCHAR(80), Uti_Pos_en_US VARCHAR(80),
  OriginalProf_mm VARCHAR(20), OriginalProf_32 VARCHAR(20), RenovadoProf_mm VARCHAR(20), RenovadoProf_32 VARCHAR(20), idEstatus INT);
INSERT INTO CT_UTIPOS VALUES (1, 1, 'Carretera - Dirección', 'Highway - Steer', '15', '19', '12', '15', 1),
  (2, 2, 'Carretera - Tracción', 'Highway - Drive', '22', '28', '18', '23', 1),
  (3, 3, 'Carretera - Libre', 'Highway - Trailer', '12', '15', '11', '14', 1),
  (4, 4, 'Urbano - Tracción', 'Urban - Drive', '24', '30', '20', '25', 1);

CREATE TABLE CT_MEDIDALLANTA (id INT PRIMARY KEY, idMedidaLlantaExcel INT, MedidaLlanta VARCHAR(25), idEstatus INT);
INSERT INTO CT_MEDIDALLANTA VALUES (1, 1, '11R22.5', 1), (2, 2, '11R24.5', 1), (3, 3, '295/80R22.5', 1), (4, 4, '275/80R22.5', 1);

CREATE TABLE CT_MARCACASCO (id INT PRIMARY KEY, idMarcaCascoExcel INT, MarcaCasco_es_ES VARCHAR(80), MarcaCasco_en_US VARCHAR(80), idEstatus INT);
INSERT INTO CT_MARCACASCO VALUES (1, 1, 'Marca A', 'Brand A', 1), (2, 2, 'Marca B', 'Brand B', 1), (3, 3, 'Otra', 'Other', 1);

CREATE TABLE CT_CONTACTOS (id INT PRIMARY KEY, Contacto_es_ES VARCHAR(80), Contacto_en_US VARCHAR(80), Nombre VARCHAR(100),
  Email VARCHAR(50), Telefono VARCHAR(50), Puesto VARCHAR(50), idEstatus INT);
INSERT INTO CT_CONTACTOS VALUES (1, 'Gerente de mantenimiento', 'Maintenance manager', '', '', '', '', 1),
  (2, 'Jefe de llantas', 'Tire manager', '', '', '', '', 1), (3, 'Compras', 'Purchasing', '', '', '', '', 1);

CREATE TABLE CT_PARQUEVEHICULAR (id INT PRIMARY KEY, Nivel INT, ParqueVehicular_es_ES VARCHAR(80), ParqueVehicular_en_US VARCHAR(80),
  Direccion INT, Traccion INT, EjeLibre INT, Cantidad INT, KmxMes INT, idEstatus INT, TipoOperacion VARCHAR(1));
INSERT INTO CT_PARQUEVEHICULAR VALUES (1, 1, 'Tractocamión', 'Tractor', 1, 2, 0, 0, 0, 1, 'C'),
  (2, 1, 'Camión rígido', 'Straight truck', 1, 1, 0, 0, 0, 1, 'C'),
  (3, 2, 'Remolque', 'Trailer', 0, 0, 2, 0, 0, 1, 'C'),
  (4, 1, 'Autobús', 'Bus', 1, 1, 0, 0, 0, 1, 'P');

CREATE TABLE CT_POSICIONLLANTA (id INT PRIMARY KEY, PosicionLlanta_es_ES VARCHAR(80), PosicionLlanta_en_US VARCHAR(80), idEstatus INT);
INSERT INTO CT_POSICIONLLANTA VALUES (1, 'Dirección', 'Steer', 1), (2, 'Tracción', 'Drive', 1), (3, 'Libre', 'Free rolling', 1);

CREATE TABLE CT_ETAPACASCO (id INT PRIMARY KEY, idEtapaCascoExcel INT, EtapaCasco_es_ES VARCHAR(60), EtapaCasco_en_US VARCHAR(60), idEstatus INT);
INSERT INTO CT_ETAPACASCO VALUES (4, 4, 'Original', 'Original', 1), (1, 1, 'Primer renovado', 'First retread', 1),
  (2, 2, 'Segundo renovado', 'Second retread', 1), (3, 3, 'Tercer renovado', 'Third retread', 1);

CREATE TABLE CT_MARCARENOVADO (id INT PRIMARY KEY, idMarcaRenovadoExcel INT, MarcaRenovado_es_ES VARCHAR(60), MarcaRenovado_en_US VARCHAR(60),
  Abreviatura VARCHAR(4), idEstatus INT);
INSERT INTO CT_MARCARENOVADO VALUES (1, 1, 'Renovado A', 'Retread A', 'RA', 1), (2, 2, 'Renovado B', 'Retread B', 'RB', 1);

CREATE TABLE CT_CODIGOSERVICIO (id INT PRIMARY KEY, CodigoServicio_es_ES VARCHAR(100), CodigoServicio_en_US VARCHAR(100), idEstatus INT);
INSERT INTO CT_CODIGOSERVICIO VALUES (1, 'Operación', 'Operation', 1), (2, 'Reparación', 'Repair', 1), (3, 'Proceso de renovado', 'Retread process', 1);

CREATE TABLE CT_RESPONSABILIDAD (id INT PRIMARY KEY, Responsabilidad_es_ES VARCHAR(100), Responsabilidad_en_US VARCHAR(100), idEstatus INT);
INSERT INTO CT_RESPONSABILIDAD VALUES (1, 'Flota', 'Fleet', 1), (2, 'Renovador', 'Retreader', 1), (3, 'Fabricante', 'Manufacturer', 1);

CREATE TABLE CT_CAUSADESECHO (id INT PRIMARY KEY, Clave INT, CausaDesecho_es_ES VARCHAR(60), CausaDesecho_en_US VARCHAR(60),
  idCodigoServicio INT, idResponsabilidad INT, NumPaginaTMC VARCHAR(12), idEstatus INT);
INSERT INTO CT_CAUSADESECHO VALUES (1, 101, 'Desgaste irregular', 'Irregular wear', 1, 1, '12', 1),
  (2, 102, 'Penetración', 'Penetration', 1, 1, '15', 1), (3, 201, 'Reparación fallida', 'Failed repair', 2, 2, '20', 1),
  (4, 301, 'Separación de banda', 'Tread separation', 3, 2, '24', 1);

CREATE TABLE CT_TIPOLLANTA (id INT PRIMARY KEY, TipoLlanta_es_ES VARCHAR(80), TipoLlanta_en_US VARCHAR(80), idEstatus INT);
INSERT INTO CT_TIPOLLANTA VALUES (1, 'Nueva', 'New', 1), (2, 'Renovada', 'Retread', 1);
