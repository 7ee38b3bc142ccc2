-- Seed of the bank-server stand-in (stubs/server): the bank's data, loaded into H2 in memory.
-- Table and column names are those of the app's continuous queries and cursor readers.
-- Amounts are whole units of the account's currency; dates are epoch milliseconds.

CREATE TABLE Customer(id INT PRIMARY KEY, clientNumber VARCHAR UNIQUE, login VARCHAR UNIQUE, password VARCHAR,
  secureId VARCHAR, pseudo VARCHAR, image VARCHAR, status VARCHAR, failures INT DEFAULT 0, lockedUntil BIGINT DEFAULT 0,
  virAutorise INT, phone VARCHAR, email VARCHAR, firstName VARCHAR, lastName VARCHAR, adviserName VARCHAR,
  adviserEmail VARCHAR, adviserPhone VARCHAR, gaugeAccount VARCHAR, affichGauge INT, affichGeoloc INT,
  minGauge BIGINT, maxGauge BIGINT, photo VARCHAR);
INSERT INTO Customer VALUES
 (1, '10000001', 'client1', '123456', '536e798a6b4ff16f87e8fbebde347f50', 'Marie Tehei', NULL, 'ACTIVE', 0, 0, 1,
  '87701234', 'marie.tehei@mail.example', 'Marie', 'Tehei', 'Paul Martin', 'paul.martin@bank.example', '40461234',
  '00012345601', 1, 1, 10000, 500000, NULL),
 (2, '10000002', 'client2', '123456', '2296f8b53a3324e528ff37cba61cb14f', 'Jean Moana', NULL, 'ACTIVE', 0, 0, 1,
  NULL, 'jean.moana@mail.example', 'Jean', 'Moana', 'Claire Dubois', 'claire.dubois@bank.example', '40465678',
  '00023456701', 1, 0, 5000, 300000, NULL),
 (3, '10000003', 'client3', '654321', '99f11d010f20a896fed5d0feeefe031c', 'Tina Roa', NULL, 'TO_ACTIVATE', 0, 0, 0,
  '87709876', 'tina.roa@mail.example', 'Tina', 'Roa', 'Paul Martin', 'paul.martin@bank.example', '40461234',
  '00034567801', 0, 0, 0, 100000, NULL);

CREATE TABLE Account(id INT PRIMARY KEY, accountNumber VARCHAR UNIQUE, accountName VARCHAR, accountType VARCHAR,
  balance BIGINT, branchCode VARCHAR, branchName VARCHAR, clientNumber VARCHAR, codeCurrency VARCHAR, currency VARCHAR,
  currentDate VARCHAR, rib VARCHAR, titulaire VARCHAR, watingTransactions BIGINT, accountCourant VARCHAR,
  relevepdf VARCHAR, hasRelevePdf VARCHAR, bankCode VARCHAR, cleRib VARCHAR, userLoginKey VARCHAR);
INSERT INTO Account VALUES
 (1, '00012345601', 'Compte courant', 'CC', 450000, '08001', 'Agence Centre', '10000001', '953', 'XPF', '14/12/2026',
  '18319080010001234560142', 'MME MARIE TEHEI', 12000, 'O', 'N', 'O', '18319', '42', '10000001'),
 (2, '00012345602', 'Compte epargne', 'CE', 1200000, '08001', 'Agence Centre', '10000001', '953', 'XPF', '14/12/2026',
  '18319080010001234560239', 'MME MARIE TEHEI', 0, 'N', 'N', 'N', '18319', '39', '10000001'),
 (3, '00012345651', 'Compte en euros', 'CD', 2500, '08001', 'Agence Centre', '10000001', '978', 'EUR', '14/12/2026',
  '18319080010001234565107', 'MME MARIE TEHEI', 0, 'N', 'N', 'N', '18319', '07', '10000001'),
 (4, '00023456701', 'Compte courant', 'CC', 180000, '08002', 'Agence Port', '10000002', '953', 'XPF', '14/12/2026',
  '18319080020002345670155', 'M JEAN MOANA', 0, 'O', 'O', 'O', '18319', '55', '10000002'),
 (5, '00023456702', 'Livret jeune', 'CE', 50000, '08002', 'Agence Port', '10000002', '953', 'XPF', '14/12/2026',
  '18319080020002345670268', 'M JEAN MOANA', 0, 'N', 'N', 'N', '18319', '68', '10000002'),
 (6, '00034567801', 'Compte courant', 'CC', 75000, '08001', 'Agence Centre', '10000003', '953', 'XPF', '14/12/2026',
  '18319080010003456780113', 'MME TINA ROA', 0, 'O', 'N', 'N', '18319', '13', '10000003');

CREATE TABLE AccountDetail(id INT PRIMARY KEY, accountNumber VARCHAR, agenceNumber VARCHAR, codeCurrency VARCHAR,
  transactionAmount BIGINT, transactionCurrency VARCHAR, transactionLibelle VARCHAR, transactionDate BIGINT,
  movementDate BIGINT, amountByDate BIGINT, isWaiting INT, detailsExist INT, numeroSequence VARCHAR,
  identification VARCHAR, userLoginKey VARCHAR);
INSERT INTO AccountDetail VALUES
 (1, '00012345601', '08001', '953', 320000, 'XPF', 'VIREMENT SALAIRE NOVEMBRE', 1795564800000, 1795564800000, 482000, 0, 1, '0001', 'SAL1125', '10000001'),
 (2, '00012345601', '08001', '953', -18500, 'XPF', 'CB SUPERMARCHE PAPEETE', 1796083200000, 1796083200000, 463500, 0, 0, '0002', 'CB1201', '10000001'),
 (3, '00012345601', '08001', '953', -45000, 'XPF', 'PRELEVEMENT ELECTRICITE', 1796428800000, 1796428800000, 418500, 0, 1, '0003', 'PRL1205', '10000001'),
 (4, '00012345601', '08001', '953', 31500, 'XPF', 'REMISE CHEQUE', 1796860800000, 1796860800000, 450000, 0, 0, '0004', 'CHQ1210', '10000001'),
 (5, '00012345601', '08001', '953', -12000, 'XPF', 'CB STATION SERVICE', 1797206400000, 1797206400000, 438000, 1, 0, '0005', 'CB1214', '10000001'),
 (6, '00012345602', '08001', '953', 200000, 'XPF', 'VERSEMENT EPARGNE', 1794268800000, 1794268800000, 1200000, 0, 0, '0001', 'VER1110', '10000001'),
 (7, '00012345651', '08001', '978', 2500, 'EUR', 'VIREMENT RECU DE FRANCE', 1793664000000, 1793664000000, 2500, 0, 0, '0001', 'VIR1103', '10000001'),
 (8, '00023456701', '08002', '953', 150000, 'XPF', 'VIREMENT SALAIRE NOVEMBRE', 1795564800000, 1795564800000, 195000, 0, 0, '0001', 'SAL1125B', '10000002'),
 (9, '00023456701', '08002', '953', -15000, 'XPF', 'CB RESTAURANT', 1796860800000, 1796860800000, 180000, 0, 0, '0002', 'CB1210B', '10000002'),
 (10, '00034567801', '08001', '953', 75000, 'XPF', 'VERSEMENT ESPECES', 1794960000000, 1794960000000, 75000, 0, 0, '0001', 'ESP1118', '10000003');

CREATE TABLE movementDetails(id INT PRIMARY KEY, numeroSequence VARCHAR, identification VARCHAR, movementDate BIGINT,
  libelle VARCHAR, userLoginKey VARCHAR);
INSERT INTO movementDetails VALUES
 (1, '0001', 'SAL1125', 1795564800000, 'EMETTEUR : SOCIETE DES EAUX', '10000001'),
 (2, '0001', 'SAL1125', 1795564800000, 'REF : SALAIRE 11/2026', '10000001'),
 (3, '0003', 'PRL1205', 1796428800000, 'CREANCIER : ELECTRICITE DE TAHITI', '10000001'),
 (4, '0003', 'PRL1205', 1796428800000, 'FACTURE 2026-11-0042', '10000001');

CREATE TABLE TypeChequier(codeType VARCHAR PRIMARY KEY, libelleType VARCHAR, nbMaxDemande INT);
INSERT INTO TypeChequier VALUES ('25', 'Chequier 25 cheques', 2), ('50', 'Chequier 50 cheques', 1);

CREATE TABLE ChequeOrder(id INT PRIMARY KEY, numCompte VARCHAR, agence VARCHAR, devise VARCHAR, typeChequier VARCHAR,
  remise VARCHAR, status VARCHAR, dateDemande BIGINT, userLoginKey VARCHAR);

CREATE TABLE CreaditCard(id INT PRIMARY KEY, accountNumber VARCHAR, branchCode VARCHAR, branchName VARCHAR,
  cardCurrency VARCHAR, cardName VARCHAR, cardNumber VARCHAR, cardNumerTrunc VARCHAR, cardTotalAmount BIGINT,
  clientNumber VARCHAR, currentDate VARCHAR, expirationDate BIGINT, plafond VARCHAR, titulaire VARCHAR, type INT,
  typeDebit VARCHAR, typeName VARCHAR, watingTransactions BIGINT, userLoginKey VARCHAR);
INSERT INTO CreaditCard VALUES
 (1, '00012345601', '08001', 'Agence Centre', 'XPF', 'Visa Classic', '4970101234561234', '4970 **** **** 1234', 30500,
  '10000001', '14/12/2026', 1851292800000, '300000', 'MME MARIE TEHEI', 2, 'D', 'Debit differe', 12000, '10000001'),
 (2, '00012345601', '08001', 'Agence Centre', 'XPF', 'Mastercard Gold', '5131101234565678', '5131 **** **** 5678', 0,
  '10000001', '14/12/2026', 1799539200000, '800000', 'MME MARIE TEHEI', 1, 'I', 'Debit immediat', 0, '10000001'),
 (3, '00023456701', '08002', 'Agence Port', 'XPF', 'Visa Electron', '4970107654329876', '4970 **** **** 9876', 15000,
  '10000002', '14/12/2026', 1851292800000, '150000', 'M JEAN MOANA', 1, 'I', 'Debit immediat', 0, '10000002');

CREATE TABLE creditCardDetail(id VARCHAR PRIMARY KEY, secureId VARCHAR, cardNumber VARCHAR, transactionAmount BIGINT,
  transactionCurrency VARCHAR, transactionDate BIGINT, transactionTitle VARCHAR, transactionType INT, type INT);
INSERT INTO creditCardDetail VALUES
 ('1', '10000001', '4970101234561234', -18500, 'XPF', 1796083200000, 'SUPERMARCHE PAPEETE', 1, 2),
 ('2', '10000001', '4970101234561234', -12000, 'XPF', 1797206400000, 'STATION SERVICE', 2, 2),
 ('3', '10000001', '5131101234565678', -6500, 'XPF', 1795564800000, 'PHARMACIE', 1, 1),
 ('4', '10000002', '4970107654329876', -15000, 'XPF', 1796860800000, 'RESTAURANT', 1, 1);

CREATE TABLE Credit(id INT PRIMARY KEY, accountNumber VARCHAR, branchCode VARCHAR, branchName VARCHAR, clientNumber VARCHAR,
  creditName VARCHAR, endDate BIGINT, holder VARCHAR, loanCurrency VARCHAR, monthlyAmount BIGINT, remainingAmount BIGINT,
  startDate BIGINT, totalLoanAmount BIGINT, type INT, userLoginKey VARCHAR);
INSERT INTO Credit VALUES
 (1, '70012345601', '08001', 'Agence Centre', '10000001', 'Pret habitat', 2065478400000, 'MME MARIE TEHEI', 'XPF',
  95000, 14200000, 1592179200000, 20000000, 1, '10000001'),
 (2, '70012345602', '08001', 'Agence Centre', '10000001', 'Pret auto', 1930089600000, 'MME MARIE TEHEI', 'XPF',
  42000, 1180000, 1736467200000, 2500000, 2, '10000001'),
 (3, '70023456701', '08002', 'Agence Port', '10000002', 'Pret personnel', 1851292800000, 'M JEAN MOANA', 'XPF',
  18000, 420000, 1714608000000, 800000, 2, '10000002');

CREATE TABLE Deposit(id INT PRIMARY KEY, accountNumber VARCHAR, branchCode VARCHAR, branchName VARCHAR, clientNumber VARCHAR,
  depositAccount VARCHAR, depositName VARCHAR, holder VARCHAR, depositCurrency VARCHAR, periodicity VARCHAR,
  depositAmount BIGINT, periodicityAmount BIGINT, startDate BIGINT, endDate BIGINT, interrestRate DOUBLE, userLoginKey VARCHAR);
INSERT INTO Deposit VALUES
 (1, '00012345601', '08001', 'Agence Centre', '10000001', '50012345601', 'Depot a terme 24 mois', 'MME MARIE TEHEI', 'XPF',
  'Mensuelle', 1000000, 2100, 1736467200000, 1799539200000, 2.5, '10000001');

CREATE TABLE lifeInsurance(id INT PRIMARY KEY, clientNumber VARCHAR, contractNumber VARCHAR, euroAmmount VARCHAR,
  insuredName VARCHAR, nameProd VARCHAR, souscriptionDate VARCHAR, xpfAmmount VARCHAR, userLoginKey VARCHAR, userLogin VARCHAR);
INSERT INTO lifeInsurance VALUES
 (1, '10000001', 'AV-2020-0042', '12570', 'MARIE TEHEI', 'Assurance vie Horizon', '1592179200000', '1500000', '10000001', 'client1'),
 (2, '10000001', 'AV-2024-0107', '4190', 'MARIE TEHEI', 'Assurance vie Avenir', '1714608000000', '500000', '10000001', 'client1');

CREATE TABLE title(id INT PRIMARY KEY, cashAccount VARCHAR, clientNumber VARCHAR, inProgress VARCHAR, openingDate BIGINT,
  titleAccount VARCHAR, titleSg2pAccount VARCHAR, updateDate BIGINT, userLoginKey VARCHAR, userLogin VARCHAR);
INSERT INTO title VALUES
 (1, '00012345601', '10000001', '0', 1592179200000, '60012345601', 'SG2P12345601', 1797206400000, '10000001', 'client1');

CREATE TABLE titleValues(id INT PRIMARY KEY, currentCourse VARCHAR, evolution VARCHAR, isin VARCHAR, libVal VARCHAR,
  plusValue VARCHAR, purchasingPrice VARCHAR, quantity VARCHAR, titleSg2pAccount VARCHAR, valeur VARCHAR, userLoginKey VARCHAR);
INSERT INTO titleValues VALUES
 (1, '6200', '1.8', 'FR0000130809', 'SOCIETE FONCIERE', '36000', '5800', '90', 'SG2P12345601', '558000', '10000001'),
 (2, '11900', '-0.6', 'FR0000120271', 'ENERGIE SA', '-14000', '12600', '20', 'SG2P12345601', '238000', '10000001');

CREATE VIEW syntheseEpargneAccount AS SELECT c.id, c.clientNumber AS userLoginKey, c.login AS userLogin,
  (SELECT COUNT(*) FROM lifeInsurance l WHERE l.userLoginKey = c.clientNumber) AS assurenceVieNbreSupportDetenus,
  CAST((SELECT COALESCE(SUM(CAST(l.xpfAmmount AS BIGINT)), 0) FROM lifeInsurance l WHERE l.userLoginKey = c.clientNumber) AS VARCHAR) AS assurenceVieSolde,
  (SELECT COUNT(*) FROM Deposit d WHERE d.userLoginKey = c.clientNumber) AS depotsTermeNbreDossiers,
  CAST((SELECT COALESCE(SUM(d.depositAmount), 0) FROM Deposit d WHERE d.userLoginKey = c.clientNumber) AS VARCHAR) AS depotsTermeSolde,
  CAST((SELECT COALESCE(SUM(CAST(v.quantity AS BIGINT)), 0) FROM titleValues v WHERE v.userLoginKey = c.clientNumber) AS VARCHAR) AS titresNbreActions,
  (SELECT COUNT(*) FROM title t WHERE t.userLoginKey = c.clientNumber) AS titresNbreComptesDetenus,
  CAST((SELECT COUNT(*) FROM titleValues v WHERE v.userLoginKey = c.clientNumber) AS VARCHAR) AS titresNbreValeurs,
  CAST((SELECT COALESCE(SUM(CAST(v.valeur AS BIGINT)), 0) FROM titleValues v WHERE v.userLoginKey = c.clientNumber) AS VARCHAR) AS titresSolde,
  CAST((SELECT COALESCE(SUM(CAST(v.plusValue AS BIGINT)), 0) FROM titleValues v WHERE v.userLoginKey = c.clientNumber) AS VARCHAR) AS titresValueLatente
  FROM Customer c;

-- gauge: where the gauge account's balance stands between minGauge and maxGauge, in percent
CREATE VIEW AccountOverview AS SELECT c.clientNumber AS userLoginKey, c.login AS userLogin, c.clientNumber,
  a.accountName, a.accountNumber, c.adviserEmail, c.adviserName, c.adviserPhone, c.affichGauge, c.affichGeoloc,
  CAST(CASE WHEN a.balance IS NULL OR c.maxGauge <= c.minGauge THEN 0 ELSE LEAST(100, GREATEST(0,
   100.0 * (a.balance - c.minGauge) / (c.maxGauge - c.minGauge))) END AS DOUBLE) AS gauge, c.image, c.maxGauge, c.minGauge, c.pseudo
  FROM Customer c LEFT JOIN Account a ON a.accountNumber = c.gaugeAccount;

-- reference tables
CREATE TABLE Currency(currency VARCHAR PRIMARY KEY, currencyLib VARCHAR, buyRate DOUBLE, sellRate DOUBLE,
  tauxIndicatif DOUBLE, date BIGINT);
INSERT INTO Currency VALUES
 ('EUR', 'EUR', 118.5, 120.2, 119.332, 1797206400000),
 ('USD', 'USD', 107.1, 111.4, 109.2, 1797206400000),
 ('AUD', 'AUD', 69.8, 73.1, 71.4, 1797206400000),
 ('NZD', 'NZD', 63.2, 66.9, 65.0, 1797206400000);

CREATE TABLE OffrePromo(id VARCHAR PRIMARY KEY, url VARCHAR, size BIGINT);
INSERT INTO OffrePromo VALUES ('1', '{http}/offres/1.png', 1), ('2', '{http}/offres/2.png', 2);

CREATE TABLE Branch(agenceId VARCHAR PRIMARY KEY, name VARCHAR, address1 VARCHAR, address2 VARCHAR, address3 VARCHAR,
  city VARCHAR, zipCode VARCHAR, latitude DOUBLE, longitude DOUBLE, officeHours VARCHAR, horaires VARCHAR, type VARCHAR,
  telephoneNumber VARCHAR, faxNumber VARCHAR, branchManagerName VARCHAR, branchManagerEmail VARCHAR,
  photoSmartPhone VARCHAR, photoTablette VARCHAR);
INSERT INTO Branch VALUES
 ('08001', 'Agence Centre', '12 rue du Marche', NULL, NULL, 'Papeete', '98714', -17.5351, -149.5696,
  'Lundi au vendredi 7h30 - 15h30', '24h/24 7j/7', 'A', '40461200', '40461299', 'Paul Martin',
  'paul.martin@bank.example', NULL, NULL),
 ('08002', 'Agence Port', '3 boulevard de la Reine', 'Centre Vaima', NULL, 'Papeete', '98714', -17.5380, -149.5720,
  'Lundi au vendredi 7h45 - 15h00', '6h - 22h', 'A', '40465600', '40465699', 'Claire Dubois',
  'claire.dubois@bank.example', NULL, NULL),
 ('08003', 'Agence Faaa', 'Route de l''aeroport', NULL, NULL, 'Faaa', '98702', -17.5530, -149.6060,
  'Lundi au vendredi 8h00 - 15h00', NULL, 'A', '40467800', NULL, 'Luc Tama', 'luc.tama@bank.example', NULL, NULL),
 ('D0801', 'Distributeur Vaima', 'Centre Vaima', NULL, NULL, 'Papeete', '98714', -17.5375, -149.5712, '24h/24', NULL, 'D',
  '', NULL, NULL, NULL, NULL, NULL);

CREATE TABLE FrequentationAgence(id INT PRIMARY KEY, codeAgence VARCHAR, jour VARCHAR, intervaleHoraire VARCHAR,
  indiceFrequentation VARCHAR);
INSERT INTO FrequentationAgence VALUES
 (1, '08001', 'Lundi', '7h30|9h30|11h30|13h30', '3|2|3|1'),
 (2, '08001', 'Mardi', '7h30|9h30|11h30|13h30', '2|1|2|1'),
 (3, '08001', 'Mercredi', '7h30|9h30|11h30|13h30', '2|2|3|2'),
 (4, '08001', 'Jeudi', '7h30|9h30|11h30|13h30', '1|1|2|1'),
 (5, '08001', 'Vendredi', '7h30|9h30|11h30|13h30', '3|3|3|2'),
 (6, '08002', 'Lundi', '7h45|9h45|11h45|13h45', '2|2|3|1'),
 (7, '08002', 'Vendredi', '7h45|9h45|11h45|13h45', '3|2|3|3');

CREATE TABLE BankCode(id INT PRIMARY KEY, code VARCHAR, libelle VARCHAR);
INSERT INTO BankCode VALUES (1, '18319', 'Banque Exemple'), (2, '12149', 'Banque du Lagon'), (3, '17469', 'Banque des Iles');

CREATE TABLE SwiftBank(bic VARCHAR PRIMARY KEY, nom VARCHAR, agence VARCHAR, adresse VARCHAR, ville VARCHAR, codePays VARCHAR);
INSERT INTO SwiftBank VALUES
 ('BNPAFRPP', 'BNP Paribas', 'Siege', '16 boulevard des Italiens', 'Paris', 'FR'),
 ('BNPAFRPPXXX', 'BNP Paribas', 'Siege', '16 boulevard des Italiens', 'Paris', 'FR'),
 ('CHASUS33', 'JPMorgan Chase Bank', 'New York', '383 Madison Avenue', 'New York', 'US'),
 ('ANZBNZ22', 'ANZ Bank New Zealand', 'Wellington', '1 Victoria Street', 'Wellington', 'NZ');

CREATE TABLE pays(code VARCHAR PRIMARY KEY, libelle VARCHAR, urlGuide VARCHAR);
INSERT INTO pays VALUES ('FR', 'France', '{http}/guide/fr'), ('US', 'Etats-Unis', '{http}/guide/us'),
 ('NZ', 'Nouvelle-Zelande', '{http}/guide/nz'), ('AU', 'Australie', '{http}/guide/au'),
 ('PF', 'Polynesie francaise', '{http}/guide/pf');

-- currencies of foreign beneficiaries (numero: the ISO numeric code, as Account.codeCurrency)
CREATE TABLE devise(code VARCHAR PRIMARY KEY, libelle VARCHAR, numero VARCHAR);
INSERT INTO devise VALUES ('EUR', 'Euro', '978'), ('USD', 'Dollar americain', '840'),
 ('AUD', 'Dollar australien', '036'), ('NZD', 'Dollar neo-zelandais', '554');

CREATE TABLE deviseVirement(code VARCHAR PRIMARY KEY, libelle VARCHAR);
INSERT INTO deviseVirement VALUES ('EUR', 'Euro'), ('USD', 'Dollar americain'), ('AUD', 'Dollar australien'),
 ('NZD', 'Dollar neo-zelandais');

CREATE TABLE MotifEconomique(code VARCHAR PRIMARY KEY, libelle VARCHAR);
INSERT INTO MotifEconomique VALUES ('101', 'Aide familiale'), ('102', 'Frais de scolarite'), ('201', 'Achat de biens'),
 ('301', 'Frais medicaux');

-- beneficiaries
CREATE TABLE AutresComptesACrediter(id INT PRIMARY KEY, userId VARCHAR, nomBeneficiaire VARCHAR, nomBank VARCHAR,
  codeCompte VARCHAR, numeroCompte VARCHAR, bankCode VARCHAR, agenceCode VARCHAR, cleRib VARCHAR, cpai VARCHAR,
  cbic VARCHAR, devise VARCHAR, nomAgence VARCHAR, libelle VARCHAR, userLoginKey VARCHAR);
INSERT INTO AutresComptesACrediter VALUES
 (1, '10000001', 'JEAN MOANA', 'Banque Exemple', '08002 00023456701 55', '00023456701', '18319', '08002', '55', NULL,
  NULL, 'XPF', 'Agence Port', 'Loyer', '10000001'),
 (2, '10000001', 'ASSOCIATION VAA', 'Banque du Lagon', '04410 00987654321 12', '00987654321', '12149', '04410', '12',
  NULL, NULL, 'XPF', 'Agence Pirae', 'Cotisation', '10000001'),
 (3, '10000002', 'MARIE TEHEI', 'Banque Exemple', '08001 00012345601 42', '00012345601', '18319', '08001', '42', NULL,
  NULL, 'XPF', 'Agence Centre', 'Remboursement', '10000002');

CREATE TABLE BeneficiaireEtranger(idBeneficiaire INT PRIMARY KEY, secureId VARCHAR, nomBeneficiaire VARCHAR,
  numeroCompte VARCHAR, bankswift VARCHAR, sortcode VARCHAR, nomBank VARCHAR, adr1_bnq VARCHAR, adr2_bnq VARCHAR,
  adr3_bnq VARCHAR, adr4_bnq VARCHAR, adr1_benef VARCHAR, adr2_benef VARCHAR, adr3_benef VARCHAR, adr4_benef VARCHAR,
  codePaysBank VARCHAR, codePaysBenef VARCHAR, devise VARCHAR, telephone VARCHAR);
INSERT INTO BeneficiaireEtranger VALUES
 (1, '10000001', 'LUCAS TEHEI', 'FR7630004000031234567890143', 'BNPAFRPP', NULL, 'BNP Paribas', '16 boulevard des Italiens',
  NULL, 'Paris', NULL, '8 rue des Lilas', NULL, 'Lyon', NULL, 'FR', 'FR', 'EUR', NULL);

CREATE VIEW ComptesADebiter AS SELECT a.id, a.clientNumber AS userId, a.currency AS devise, a.codeCurrency AS codeDevise,
  a.branchCode || ' ' || a.accountNumber || ' ' || a.cleRib AS codeCompte, a.accountNumber AS numeroCompte,
  CAST(a.balance AS VARCHAR) AS solde, a.accountName AS titre, a.bankCode, a.branchCode AS agenceCode, a.cleRib,
  a.userLoginKey
  FROM Account a;

CREATE VIEW ComptesACrediter AS
  SELECT a.id * 1000 + d.id AS id, a.clientNumber AS userId, 1 AS type, a.accountName AS titre, a.accountName AS libelle,
   a.accountNumber AS numeroCompte, a.branchCode || ' ' || a.accountNumber || ' ' || a.cleRib AS codeCompte, a.bankCode,
   a.branchCode AS agenceCode, a.cleRib, CAST(NULL AS VARCHAR) AS cpai, CAST(NULL AS VARCHAR) AS cbic, a.currency AS devise,
   a.codeCurrency AS codeDevise, CAST(a.balance AS VARCHAR) AS solde, 'Banque Exemple' AS nomBank,
   CAST(NULL AS VARCHAR) AS bankswift, CAST(NULL AS VARCHAR) AS sortcode, d.accountNumber AS numeroCompteADebiter,
   a.userLoginKey
  FROM Account a JOIN Account d ON d.userLoginKey = a.userLoginKey AND d.id <> a.id AND d.codeCurrency = a.codeCurrency
  UNION ALL
  SELECT 1000000 + b.id * 1000 + d.id, b.userId, 2, b.nomBeneficiaire, b.libelle, b.numeroCompte, b.codeCompte, b.bankCode,
   b.agenceCode, b.cleRib, b.cpai, b.cbic, b.devise, '953', NULL, b.nomBank, NULL, NULL, d.accountNumber, b.userLoginKey
  FROM AutresComptesACrediter b JOIN Account d ON d.userLoginKey = b.userLoginKey AND d.currency = b.devise
  UNION ALL
  SELECT 2000000 + e.idBeneficiaire * 1000 + d.id, e.secureId, 3, e.nomBeneficiaire, e.nomBank, e.numeroCompte,
   e.numeroCompte, NULL, NULL, NULL, NULL, e.bankswift, e.devise, v.numero, NULL, e.nomBank, e.bankswift, e.sortcode,
   d.accountNumber, d.userLoginKey
  FROM BeneficiaireEtranger e JOIN Account d ON d.userLoginKey = e.secureId LEFT JOIN devise v ON v.code = e.devise;

-- fee accounts of an international transfer, by its currency (the app binds the transfer currency code to devise):
-- the customer's XPF current accounts and the accounts held in that currency
CREATE VIEW CompteFrais AS SELECT f.accountNumber AS numeroCompte, c.clientNumber AS userId,
  f.accountName || ' ' || f.accountNumber AS libelle, c.secureId, v.code AS devise
  FROM Customer c CROSS JOIN deviseVirement v
  JOIN Account f ON f.userLoginKey = c.clientNumber AND (f.currency = v.code OR f.codeCurrency = '953' AND f.accountCourant = 'O');

-- transfers
CREATE TABLE HistoriqueVirementPonctuels(id INT PRIMARY KEY, type INT, status VARCHAR, compteEmetteur VARCHAR,
  compteBeneficiaire VARCHAR, montantVirement VARCHAR, devise VARCHAR, motif VARCHAR, dateDemande BIGINT,
  heureDemande BIGINT, dateExecution BIGINT, userId VARCHAR, secureId VARCHAR);
INSERT INTO HistoriqueVirementPonctuels VALUES
 (1, 1, 'Execute', '00012345601', '00023456701', '25000', 'XPF', 'Loyer novembre', 1794960000000, 1794960000000,
  1794960000000, '10000001', '536e798a6b4ff16f87e8fbebde347f50');

-- the periodicities of standing orders: the code the app sends, the label it shows
CREATE TABLE Periodicite(code VARCHAR PRIMARY KEY, libelle VARCHAR);
INSERT INTO Periodicite VALUES ('M', 'Mensuelle'), ('T', 'Trimestrielle'), ('S', 'Semestrielle'), ('A', 'Annuelle');

CREATE TABLE HistoriqueVirementPermanents(id INT PRIMARY KEY, refVir VARCHAR, typeVir VARCHAR, compteEmetteur VARCHAR,
  compteBeneficiaire VARCHAR, accountNumberEmetteur VARCHAR, accountNumberBeneficiaire VARCHAR, agenceEmetteur VARCHAR,
  agenceBeneficiaire VARCHAR, bankEmetteur VARCHAR, bankBeneficiaire VARCHAR, ribNumberEmetteur VARCHAR,
  ribNumberBeneficiaire VARCHAR, cpaiBeneficiaire VARCHAR, cbic VARCHAR, devEmetteur VARCHAR, devise VARCHAR,
  numDevise VARCHAR, montantVirement VARCHAR, motif VARCHAR, periodicite VARCHAR, periodiciteFEM VARCHAR,
  periodiciteMAS VARCHAR, datePremExecution BIGINT, dateDernExecution BIGINT, urlGuide VARCHAR, userId VARCHAR,
  secureId VARCHAR, nomBeneficiaire VARCHAR);
INSERT INTO HistoriqueVirementPermanents VALUES
 (1, 'VP000001', 'L', '08001 00012345601 42', '08002 00023456701 55', '00012345601', '00023456701', '08001', '08002',
  '18319', '18319', '42', '55', NULL, NULL, 'XPF', 'XPF', '953', '30000', 'Loyer', 'M', 'Mensuelle', NULL,
  1796083200000, 0, '{http}/guide/pf', '10000001', '536e798a6b4ff16f87e8fbebde347f50', 'JEAN MOANA');

-- statements, subscriptions, messages
CREATE TABLE Statement(id INT PRIMARY KEY, accountNumber VARCHAR, agencyNumber VARCHAR, pdfFileDate BIGINT,
  pdfFileName VARCHAR, userLoginKey VARCHAR);
INSERT INTO Statement VALUES
 (1, '00012345601', '08001', 1790726400000, 'RELEVE_00012345601_202609.pdf', '10000001'),
 (2, '00012345601', '08001', 1793404800000, 'RELEVE_00012345601_202610.pdf', '10000001'),
 (3, '00012345601', '08001', 1795996800000, 'RELEVE_00012345601_202611.pdf', '10000001'),
 (4, '00023456701', '08002', 1795996800000, 'RELEVE_00023456701_202611.pdf', '10000002');

CREATE TABLE SubscriptionRequest(id INT PRIMARY KEY, accountNumber VARCHAR, date BIGINT, email VARCHAR,
  firstName VARCHAR, lastName VARCHAR, clientNumber VARCHAR);

CREATE TABLE Sms(id INT PRIMARY KEY, phone VARCHAR, text VARCHAR, sentAt BIGINT, clientNumber VARCHAR);

CREATE TABLE PushDevice(id INT PRIMARY KEY, token VARCHAR, registrationId VARCHAR, receivedAt BIGINT);

CREATE TABLE Notice(id INT PRIMARY KEY, login VARCHAR, body VARCHAR, delivered INT);
INSERT INTO Notice VALUES
 (1, NULL, 'Nos agences seront fermees le 25 decembre.', 0),
 (2, 'client1', 'Votre nouvelle carte Visa est disponible en agence.', 0);

CREATE TABLE Inbox(id INT PRIMARY KEY, titre VARCHAR, message VARCHAR, dateReception BIGINT, lu INT, userLoginKey VARCHAR);
INSERT INTO Inbox VALUES
 (1, 'Bienvenue', 'Bienvenue dans votre banque mobile.', 1793664000000, 1, '10000001'),
 (2, 'Releve disponible', 'Votre releve de novembre est disponible.', 1796083200000, 0, '10000001'),
 (3, 'Rendez-vous', 'Votre conseiller vous propose un rendez-vous le 18 decembre.', 1797206400000, 0, '10000001'),
 (4, 'Bienvenue', 'Bienvenue dans votre banque mobile.', 1793664000000, 0, '10000002');

CREATE VIEW Message AS SELECT i.id, i.titre, i.message, i.dateReception, i.lu,
  CAST((SELECT COUNT(*) FROM Inbox u WHERE u.userLoginKey = i.userLoginKey AND u.lu = 0) AS VARCHAR) AS nombreMessage,
  i.userLoginKey, c.login AS userLogin
  FROM Inbox i LEFT JOIN Customer c ON c.clientNumber = i.userLoginKey;

CREATE VIEW Badge AS SELECT c.id, CAST((SELECT COUNT(*) FROM Inbox u WHERE u.userLoginKey = c.clientNumber AND u.lu = 0) AS INT)
  AS nombreMessage, c.clientNumber AS userLoginKey, c.login AS userLogin
  FROM Customer c;

-- the app's versions: below the minimum a client must update (its connection is refused), below the latest it is offered
CREATE TABLE AppVersion(minimum VARCHAR, latest VARCHAR, title VARCHAR, text VARCHAR, url VARCHAR);
INSERT INTO AppVersion VALUES ('1.0', '1.0', 'Mise a jour', 'Une nouvelle version de l''application est disponible.',
 'market://details?id=com.dranora.smartbank');
