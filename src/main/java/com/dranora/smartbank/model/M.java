/*
 * Collects string constants that name request types and entities: top-level request-type values
 * and two timeouts, then one nested class per entity with an entityName() method and that entity's
 * field keys. getDatabaseName is the only method that reads device state; it turns the installed
 * versionName into a version-specific database name. Every String, int and long here is a
 * compile-time constant, so code compiled against it holds its own copy of the value and sees a
 * change only once rebuilt. entityName() is a method, so its result is computed at each call.
 */
package com.dranora.smartbank.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.text.format.MessageFormatter;

/**
 * Holds request-type values at the top level. Each nested class holds an entity name plus that
 * entity's field keys. Several values differ from their constant names, so trace usage by value
 * rather than by name.
 */
public class M {

    /**
     * Request-type values mix conventions. Most start lower case, but "ChangePassword",
     * "ForceResetPassword" and "GetSMSValidationOTP" start upper case. Keep each value exactly as
     * written.
     */
    public static final String LOGIN_REQUEST_TYPE = "login";
    /**
     * The value "pdfUrls" does not follow from the constant name. MESSAGE_DETAILS_REQUEST_TYPE
     * ("markAsRead") and ACTIVATION_REQUEST_TYPE ("verifierCompteStatus") are the same.
     */
    public static final String CGU_REQUEST_TYPE = "pdfUrls";
    /**
     * Each request-type value below is a separate literal; none is built from another or from a
     * shared prefix, so editing one leaves every other value as it was.
     */
    public static final String START_UP_REQUEST_TYPE = "startUp";
    /**
     * "accountStatement" and the "downloadStatementPdf" of DOWNLOAD_PDF_REQUEST_TYPE both contain
     * Statement, yet they are separate request types with no shared constant.
     */
    public static final String ACCOUNT_STATEMENT_REQUEST_TYPE = "accountStatement";
    /**
     * The value names a balance PDF, "accountBalancePdf", while the constant speaks of account
     * history; search by the value when tracing where it is used.
     */
    public static final String GENERATE_ACCOUNT_HISTORY_PDF_REQUEST_TYPE = "accountBalancePdf";
    /**
     * GENERATE_RIB_PDF_REQUEST_TYPE is "accountRibPdf"; it shares the account prefix and Pdf
     * suffix with "accountBalancePdf", so only the middle word tells the two apart.
     */
    public static final String GENERATE_RIB_PDF_REQUEST_TYPE = "accountRibPdf";
    /**
     * The generic name DOWNLOAD_PDF_REQUEST_TYPE carries the narrower value
     * "downloadStatementPdf".
     */
    public static final String DOWNLOAD_PDF_REQUEST_TYPE = "downloadStatementPdf";
    /**
     * MESSAGES_REQUEST_TYPE and MESSAGE_USER_REQUEST_TYPE differ by one word in their names but
     * carry unrelated values, "allUsersMessage" and "userMessage".
     */
    public static final String MESSAGES_REQUEST_TYPE = "allUsersMessage";
    public static final String MESSAGE_USER_REQUEST_TYPE = "userMessage";
    public static final String MESSAGE_DETAILS_REQUEST_TYPE = "markAsRead";
    /**
     * MAIL_REQUEST_TYPE is "getMailGestionnaire"; like DATE_REQUEST_TYPE below, the value starts
     * with a get prefix that the constant name drops.
     */
    public static final String MAIL_REQUEST_TYPE = "getMailGestionnaire";
    public static final String PASSWORD_REQUEST_TYPE = "ChangePassword";
    public static final String RESET_PASSWORD_REQUEST_TYPE = "ForceResetPassword";
    public static final String DATE_REQUEST_TYPE = "getDateExecutionVirement";
    /**
     * "verifierMontantVirement" begins with the VERIFIER_MONTANT_VIREMENT_INTERNATIONAL value
     * "verifierMontant", so a startsWith("verifierMontant") test matches both; compare whole
     * values with equals.
     */
    public static final String VERIFICATION_REQUEST_TYPE = "verifierMontantVirement";
    /**
     * Likewise "validerVirement" is a prefix of "validerVirementInternational" and
     * "validerVirementPermanent", so only an exact comparison tells these three apart.
     */
    public static final String VIREMENT_REQUEST_TYPE = "validerVirement";
    /**
     * COMPTES_PARAM_REQUEST_TYPE is "accountParam", a different value from both "parameter" and
     * "updateParameter" declared further down.
     */
    public static final String COMPTES_PARAM_REQUEST_TYPE = "accountParam";
    public static final String GET_SMS_VALIDATION_REQUEST_TYPE = "GetSMSValidationOTP";
    /**
     * The constant name is mixed case. Refer to it exactly as written.
     */
    public static final String valid_Beneficiary_Etranger_Addition = "validBeneficiaryEtrangerAddition";
    public static final String VERIFIER_MONTANT_VIREMENT_INTERNATIONAL = "verifierMontant";
    public static final String VALIDER_VIREMENT_INTERNATIONAL = "validerVirementInternational";
    /**
     * This value, "validBeneficiaryAddition", and the foreign one,
     * "validBeneficiaryEtrangerAddition", share the start "validBeneficiary", so they too need
     * exact matching.
     */
    public static final String VALIDATION_BENEFICIARAY_REQUEST_TYPE = "validBeneficiaryAddition";
    /**
     * Here the verb is "validate", not the "valid" of the addition values above; the two spellings
     * are not interchangeable.
     */
    public static final String VALIDATE_BENIFICIARY_DELETE_REQUEST_TYPE = "validateDeleteBeneficiary";
    /**
     * "addNewbeneficiary" has a lower-case b, unlike the "Beneficiary" in the neighbouring values;
     * a case-sensitive comparison requires it exactly.
     */
    public static final String ADD_BENEFICIAIRE_REQUEST_TYPE = "addNewbeneficiary";
    /**
     * "validCommandeChequierAddition" has the same valid...Addition shape as the two beneficiary
     * additions and, like them, needs an exact match.
     */
    public static final String VALID_COMMANDE_CHEQUIER_ADDITION = "validCommandeChequierAddition";
    /**
     * VERIFIY_CODE_SWIFT_REQUEST_TYPE keeps its spelling only in Java code; the value itself is
     * "verifierCodeSwift".
     */
    public static final String VERIFIY_CODE_SWIFT_REQUEST_TYPE = "verifierCodeSwift";
    /**
     * A fixed name, independent of the app version, unlike the one returned by getDatabaseName.
     */
    public static final String DATABASE_NAME = "SGCB";
    /**
     * The value "subscription" is spelled differently from the constant name SUBSCRIBTION; look it
     * up by the value.
     */
    public static final String SUBSCRIBTION_REQUEST_TYPE = "subscription";
    public static final String ACTIVATE_USER_REQUEST_TYPE = "activateUser";
    public static final String UNSUBSCRIBE_USER_REQUEST_TYPE = "unsubscribeUser";
    public static final String ACTIVATION_REQUEST_TYPE = "verifierCompteStatus";
    /**
     * GENERATION_REQUEST_TYPE carries "validerGenerationMotsPasse"; the name keeps only the middle
     * word.
     */
    public static final String GENERATION_REQUEST_TYPE = "validerGenerationMotsPasse";
    /**
     * PARAMERTER_REQUEST_TIMEOUT is three times REQUEST_TIMEOUT (90000 against 30000). Both are
     * longs, so they compare without casts.
     */
    public static final long PARAMERTER_REQUEST_TIMEOUT = 90000;
    /**
     * Neither timeout is derived from the other; changing one leaves the other as it is, and their
     * three-to-one ratio then no longer holds.
     */
    public static final long REQUEST_TIMEOUT = 30000;
    /**
     * "updateParameter" here and "parameter" in PARAMETER_REQUEST_TYPE are two different values
     * despite similar names.
     */
    public static final String PARAM_REQUEST_TYPE = "updateParameter";
    public static final String UPDATE_ABONNEMENT_DOCUMENTS_REQUEST_TYPE = "validerUpdateAbonnementDocuments";
    /**
     * Ignoring case, this value ends with the next one, "updateDossierVirementPermanent"; a
     * case-insensitive contains or endsWith check would match both.
     */
    public static final String VERIFY_UPDATE_VIREMENT_PERMANENT_REQUEST_TYPE = "verifyUpdateDossierVirementPermanent";
    /**
     * UPDATE_DOSSIER_VIREMENT_PERMANENT and DELETE_DOSSIER_VIREMENT_PERMANENT lack the
     * REQUEST_TYPE suffix of most constant names above, though their values have the same shape.
     */
    public static final String UPDATE_DOSSIER_VIREMENT_PERMANENT = "updateDossierVirementPermanent";
    public static final String DELETE_DOSSIER_VIREMENT_PERMANENT = "deleteDossierVirementPermanent";
    public static final String VALIDER_VIREMENT_PERMANENT = "validerVirementPermanent";
    public static final String AUTHENTIFICATION_DIGIPASS_REQUEST_TYPE = "authentificationDigipass";
    public static final String PARAMETER_REQUEST_TYPE = "parameter";
    /**
     * Here both the constant name and the value start with get, so these two can be found from
     * either side.
     */
    public static final String GET_INFO_BANK_REQUEST_TYPE = "getInfoBank";
    public static final String GET_INSTANCE_ACTIVATION_MESSAGE_REQUEST_TYPE = "getInstanceActivationMessage";


    /**
     * Builds a database name tied to the app's versionName, so each distinct versionName gives a
     * distinct name. This is separate from the fixed DATABASE_NAME.
     */
    public static String getDatabaseName(Context context) {
        // pInfo starts null and version starts empty; both are assigned only inside the try, so a
        // failed lookup leaves version empty for the return below.
        PackageInfo pInfo = null;
        String version = "";
        try {
            // Looks up this app's own package with flags 0, because only versionName is read.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is the version string, not the integer versionCode, so two builds that
            // share a versionName but differ in versionCode map to the same database name.
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is printed and swallowed; the method goes on to the return
            // instead of throwing.
            e.printStackTrace();
        }
        // Dots become underscores before formatting. For versionName "2.3.1", the arguments passed
        // are "SGCB_" and "2_3_1".
        return MessageFormatter.format("SGCB_", version.replace(".", "_"));
    }

    /**
     * entityName() returns the simple class name, so renaming Branch also changes the returned
     * string. The same holds for every nested class that uses getSimpleName().
     */
    public static final class Branch {
        /**
         * Returns "Branch" for this class; callers reach it as M.Branch.entityName(), a static
         * call with no instance needed.
         */
        public static final String entityName() {
            return Branch.class.getSimpleName();
        }

        /**
         * Three numbered address lines, address1 to address3; BeneficiaireEtranger uses four lines
         * with a different, underscored key style.
         */
        public static final String ADDRESS_1 = "address1";
        public static final String ADDRESS_2 = "address2";
        public static final String ADDRESS_3 = "address3";
        public static final String AGENCE_ID = "agenceId";
        /**
         * The constant name ends in MAIL while the value ends in "Email"; match on
         * "branchManagerEmail".
         */
        public static final String BRANCH_MANAGERE_MAIL = "branchManagerEmail";
        public static final String BRANCH_MANAGER_NAME = "branchManagerName";
        public static final String CITY = "city";
        public static final String FAX_NUMBER = "faxNumber";
        /**
         * LATITUDE and LONGITUDE are only key names here; nothing in this class fixes the type or
         * format of the values they label.
         */
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String NAME = "name";
        public static final String OFFICE_HOURS = "officeHours";
        /**
         * Both photo keys capitalize the device word, "photoSmartPhone" and "photoTablette"; the
         * constant names give no hint of that casing.
         */
        public static final String PHOTO_SMARTPHONE = "photoSmartPhone";
        public static final String PHOTO_TABLETTE = "photoTablette";
        public static final String TELEPHONE_NUMBER = "telephoneNumber";
        public static final String TYPE = "type";
        /**
         * HOURS ("horaires") and OFFICE_HOURS ("officeHours") are separate keys. Editing one does
         * not affect the other.
         */
        public static final String HOURS = "horaires";
        public static final String ZIP_CODE = "zipCode";

    }

    public static final class OffrePromo {
        /**
         * Gives "OffrePromo", the class name as written in upper camel case, unlike the
         * lower-camel literals of LifeInsurance and Title.
         */
        public static final String entityName() {
            return OffrePromo.class.getSimpleName();
        }

        public static final String ID = "id";
        public static final String URL = "url";
        public static final String SIZE = "size";
    }

    public static final class AccountOverview {
        /**
         * Gives "AccountOverview"; Account and AccountDetail below are separate entities with
         * their own names, though they repeat some keys.
         */
        public static final String entityName() {
            return AccountOverview.class.getSimpleName();
        }

        public static final String ACCOUNT_NAME = "accountName";
        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String ADVISER_EMAIL = "adviserEmail";
        public static final String ADVISER_NAME = "adviserName";
        public static final String ADVISER_PHONE = "adviserPhone";
        public static final String CLIENT_NUMBER = "clientNumber";
        /**
         * GEOLOC maps to "affichGeoloc", which carries the same "affich" prefix as AFFICH_GAUGE
         * below; the constant name drops it.
         */
        public static final String GEOLOC = "affichGeoloc";
        public static final String IMAGE = "image";
        /**
         * Four gauge keys, maxGauge, minGauge, affichGauge and gauge; each is a separate literal
         * and none is derived from another.
         */
        public static final String MAX_GAUGE = "maxGauge";
        public static final String MIN_GAUGE = "minGauge";
        public static final String PSEUDO = "pseudo";
        /**
         * "urlGuide" also appears in HistoriqueVirementPermanents.URL_GUIDE and, under the name
         * URLGUIDE, in Pays.
         */
        public static final String URL_GUIDE = "urlGuide";
        public static final String AFFICH_GAUGE = "affichGauge";
        public static final String GAUGE = "gauge";
    }

    public static final class Account {
        /**
         * Gives "Account"; since that is also the start of "AccountOverview" and "AccountDetail",
         * a prefix test on entity names would match all three.
         */
        public static final String entityName() {
            return Account.class.getSimpleName();
        }

        /**
         * This matches AccountOverview.ACCOUNT_NUMBER and several other "accountNumber" keys, but
         * each is declared on its own. Changing one value leaves the others as they were.
         */
        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String ACCOUNT_NAME = "accountName";
        public static final String ACCOUNT_TYPE = "accountType";
        public static final String BALANCE = "balance";
        public static final String BRANCH_CODE = "branchCode";
        public static final String BRANCH_NAME = "branchName";
        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String CODE_CURRENCY = "codeCurrency";
        public static final String CURRENCY = "currency";
        public static final String CURRENT_DATE = "currentDate";
        public static final String RIB = "rib";
        public static final String TITULAIRE = "titulaire";
        /**
         * The key is "watingTransactions", the same spelling CreaditCard.WATING_TRANSACTIONS uses;
         * a lookup must use it letter for letter.
         */
        public static final String WATING_TRANSACTIONS = "watingTransactions";
        /**
         * The key is "accountCourant", not a spelling of the constant name.
         */
        public static final String ACCOUNTCOURENT = "accountCourant";
        /**
         * The two PDF keys differ in casing, "relevepdf" all lower case and "hasRelevePdf" in
         * camel case, so neither is the other with a prefix added.
         */
        public static final String RELEVEPDF = "relevepdf";
        public static final String HASRELEVEPDF = "hasRelevePdf";

    }

    public static final class AccountDetail {
        public static final String entityName() {
            return AccountDetail.class.getSimpleName();
        }

        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String CODE_CURRENCY = "codeCurrency";
        /**
         * The name is split as TRANSACTIONA_MOUNT but the value is "transactionAmount", the same
         * as creditCardDetail.TRANSACTION_AMOUNT.
         */
        public static final String TRANSACTIONA_MOUNT = "transactionAmount";
        public static final String TRANSACTION_CURRENCY = "transactionCurrency";
        public static final String TRANSACTION_DATE = "transactionDate";
        public static final String TRANSACTION_LIBELLE = "transactionLibelle";
        /**
         * IS_WAITING is the key "isWaiting"; Account and CreaditCard use the separate key
         * "watingTransactions".
         */
        public static final String IS_WAITING = "isWaiting";
        /**
         * AGENCE_NUMBER is "agenceNumber", a different key from the "branchCode" that Account,
         * CreaditCard, Credit and Deposit use.
         */
        public static final String AGENCE_NUMBER = "agenceNumber";
        public static final String ID = "id";
        public static final String NUMERO_SEQUENCE = "numeroSequence";
        public static final String MOVEMENT_DATE = "movementDate";
        public static final String USER_LOGIN_KEY = "userLoginKey";
        public static final String IDENTIFICATION = "identification";
        public static final String DETAILS_EXIST = "detailsExist";
        public static final String AMOUNT_BY_DATE = "amountByDate";
    }

    public static final class MovementDetails {
        /**
         * Gives "MovementDetails", plural, while AccountDetail and creditCardDetail are singular;
         * the exact class name is what comes back.
         */
        public static final String entityName() {
            return MovementDetails.class.getSimpleName();
        }

        public static final String LIBELLE = "libelle";
        /**
         * The keys userLoginKey, identification, movementDate and numeroSequence have the same
         * values as those in AccountDetail. Each copy is declared separately.
         */
        public static final String USER_LOGIN_KEY = "userLoginKey";
        public static final String IDENTIFICATION = "identification";
        public static final String MOVEMENT_DATE = "movementDate";
        /**
         * The constant name here is NUMEROSEQUENCE with no underscore, while AccountDetail calls
         * it NUMERO_SEQUENCE; moving code between the two classes needs the name changed too.
         */
        public static final String NUMEROSEQUENCE = "numeroSequence";
    }

    public static final class CreaditCard {
        /**
         * Gives "CreaditCard", letter for letter as the class is declared.
         */
        public static final String entityName() {
            return CreaditCard.class.getSimpleName();
        }

        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String BRANCH_CODE = "branchCode";
        public static final String BRANCH_NAME = "branchName";
        public static final String CARD_CURRENCY = "cardCurrency";
        public static final String CARD_NAME = "cardName";
        public static final String CARD_NUMBER = "cardNumber";
        public static final String CARD_TOTAL_AMOUNT = "cardTotalAmount";
        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String CURRENT_DATE = "currentDate";
        public static final String EXPIRATION_DATE = "expirationDate";
        public static final String PLAFOND = "plafond";
        public static final String TITULAIRE = "titulaire";
        public static final String WATING_TRANSACTIONS = "watingTransactions";
        /**
         * TYPE, TYPE_NAME and TYPE_DEBIT are three separate keys; "type" itself recurs in Branch,
         * creditCardDetail, Credit, HistoriqueVirementPonctuels and ComptesACrediter.
         */
        public static final String TYPE_NAME = "typeName";
        public static final String TYPE_DEBIT = "typeDebit";
        /**
         * CARD_NUMER_TRUNC is "cardNumerTrunc", a separate key from "cardNumber"; the value keeps
         * the constant's spelling.
         */
        public static final String CARD_NUMER_TRUNC = "cardNumerTrunc";
        public static final String TYPE = "type";
    }

    /**
     * The class name starts lower case and entityName() returns the simple name, so the result is
     * "creditCardDetail". Renaming the class to match its siblings would change that string.
     */
    public static final class creditCardDetail {
        public static final String entityName() {
            return creditCardDetail.class.getSimpleName();
        }

        /**
         * Same value as CreaditCard.CARD_NUMBER, declared separately, so the two entities share
         * the key without sharing the constant.
         */
        public static final String CARD_NUMBER = "cardNumber";
        /**
         * "secureId" is also a key of CompteFrais and BeneficiaireEtranger, each under the name
         * SECURE_ID.
         */
        public static final String SECURE_ID = "secureId";
        public static final String TRANSACTION_TITLE = "transactionTitle";
        public static final String TRANSACTION_AMOUNT = "transactionAmount";
        public static final String TRANSACTION_DATE = "transactionDate";
        public static final String TRANSACTION_CURRENCY = "transactionCurrency";
        public static final String TRANSACTION_TYPE = "transactionType";
        public static final String TYPE = "type";


    }

    public static final class Credit {
        public static final String entityName() {
            return Credit.class.getSimpleName();
        }

        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String BRANCH_CODE = "branchCode";
        public static final String BRANCH_NAME = "branchName";
        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String CREDIT_NAME = "creditName";
        /**
         * HOLDER is "holder"; Account and CreaditCard use "titulaire" under TITULAIRE instead.
         */
        public static final String HOLDER = "holder";
        public static final String REMAINING_AMOUNT = "remainingAmount";
        public static final String TOTAL_LOAN_AMOUNT = "totalLoanAmount";
        /**
         * STARTDATE and ENDDATE are written without underscores, while Deposit declares the same
         * values as START_DATE and END_DATE.
         */
        public static final String STARTDATE = "startDate";
        public static final String ENDDATE = "endDate";
        public static final String MONTHLY_AMOUNT = "monthlyAmount";
        public static final String LOAN_CURRENCY = "loanCurrency";
        public static final String TYPE = "type";
        public static final String TYPE_NAME = "typeName";
        /**
         * Two distinct int type codes. Any new code needs a value other than 1 and 2.
         */
        public static final int CREDIT_IMMOBILIER_TYPE = 1;
        /**
         * Unlike the String keys above, these two are int constants; compare them with ==, not as
         * strings.
         */
        public static final int CREDIT_OTHER_TYPE = 2;


    }

    /**
     * Unlike most entities, entityName() returns a fixed lower-camel literal, so renaming this
     * class leaves it unchanged. Title, SyntheseEpargneAccount and TitleValues do the same.
     */
    public static final class LifeInsurance {
        public static final String entityName() {
            return "lifeInsurance";
        }

        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String CONTRACT_NUMBER = "contractNumber";
        public static final String INSURED_NAME = "insuredName";
        public static final String NAME_PROD = "nameProd";
        public static final String SOUSCRIPTION_DATE = "souscriptionDate";
        /**
         * Both amount keys spell "Ammount" with two m's, as their constant names do; lookups must
         * match that spelling.
         */
        public static final String EURO_AMMOUNT = "euroAmmount";
        public static final String XPF_AMMOUNT = "xpfAmmount";
    }

    public static final class Title {
        /**
         * Gives the literal "title", lower case; the class name Title is not consulted.
         */
        public static final String entityName() {
            return "title";
        }

        public static final String CASH_ACCOUNT = "cashAccount";
        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String IN_PROGRESS = "inProgress";
        public static final String OPENING_DATE = "openingDate";
        public static final String TITLE_ACCOUNT = "titleAccount";
        public static final String TITLE_SG2P_ACCOUNT = "titleSg2pAccount";
        public static final String UPDATE_DATE = "updateDate";
    }

    public static final class SyntheseEpargneAccount {
        public static final String entityName() {
            return "syntheseEpargneAccount";
        }

        public static final String ID = "id";
        /**
         * USER_LOGINKEY is "userLoginKey" and USER_LOGIN further down is "userLogin"; the two
         * differ only by the Key suffix and are distinct keys.
         */
        public static final String USER_LOGINKEY = "userLoginKey";
        /**
         * The "assurenceVie" keys spell that word with an e, "assurence"; keep that spelling when
         * reading or writing them.
         */
        public static final String ASSURENCE_VIE_NBRE_SUPPORT_DETENUS = "assurenceVieNbreSupportDetenus";
        public static final String ASSURENCE_VIE_SOLDE = "assurenceVieSolde";
        public static final String DEPOTS_TERME_NBRE_DOSSIERS = "depotsTermeNbreDossiers";
        public static final String DEPOTS_TERME_SOLDE = "depotsTermeSolde";
        public static final String TITRES_NBRE_ACTIONS = "titresNbreActions";
        public static final String TITRES_NBRE_COMPTES_DETENUS = "titresNbreComptesDetenus";
        public static final String TITRES_NBRE_VALEURS = "titresNbreValeurs";
        public static final String TITRES_SOLDE = "titresSolde";
        public static final String TITRES_VALUE_LATENTE = "titresValueLatente";
        public static final String USER_LOGIN = "userLogin";

    }

    public static final class TitleValues {

        public static final String entityName() {
            return "titleValues";
        }

        /**
         * Same value as Title.TITLE_SG2P_ACCOUNT, but declared separately.
         */
        public static final String TITLE_SG2P_ACCOUNT = "titleSg2pAccount";
        /**
         * ISIN is "isin", all lower case, although the constant name is in capitals like every
         * other constant name here.
         */
        public static final String ISIN = "isin";
        public static final String LIB_VAL = "libVal";
        public static final String QUANTITY = "quantity";
        public static final String PURCHASING_PRICE = "purchasingPrice";
        public static final String CURRENT_COURSE = "currentCourse";
        public static final String EVOLUTION = "evolution";
        public static final String PLUS_VALUE = "plusValue";
        public static final String USER_LOGIN_KEY = "userLoginKey";
        public static final String VALEUR = "valeur";
    }

    public static final class Currency {
        /**
         * Gives "Currency"; inside M the simple name Currency means this nested class.
         */
        public static final String entityName() {
            return Currency.class.getSimpleName();
        }

        /**
         * BUY_RATE, SELL_RATE and TAUX_INDICATIF are three distinct keys; none is computed from
         * the others here.
         */
        public static final String BUY_RATE = "buyRate";
        public static final String CURRENCY = "currency";
        public static final String CURRENCY_LIB = "currencyLib";
        public static final String DATE = "date";
        public static final String SELL_RATE = "sellRate";
        public static final String TAUX_INDICATIF = "tauxIndicatif";
    }

    public static final class Deposit {
        public static final String entityName() {
            return Deposit.class.getSimpleName();
        }

        public static final String ACCOUNT_NUMBER = "accountNumber";
        public static final String BRANCH_CODE = "branchCode";
        public static final String BRANCH_NAME = "branchName";
        /**
         * DEPOSIT_ACCOUNT ("depositAccount") and ACCOUNT_NUMBER ("accountNumber") are both
         * present, as two separate keys.
         */
        public static final String DEPOSIT_ACCOUNT = "depositAccount";
        public static final String CLIENT_NUMBER = "clientNumber";
        public static final String DEPOSIT_AMOUNT = "depositAmount";
        public static final String DEPOSIT_CURRENCY = "depositCurrency";
        public static final String DEPOSIT_NAME = "depositName";
        public static final String END_DATE = "endDate";
        public static final String HOLDER = "holder";
        /**
         * "interrestRate" keeps the double r of the constant name; a lookup must use that
         * spelling.
         */
        public static final String INTERREST_RATE = "interrestRate";
        public static final String PERIODICITY = "periodicity";
        public static final String PERIODICITY_AMOUNT = "periodicityAmount";
        public static final String START_DATE = "startDate";
    }

    public static final class Message {
        /**
         * Gives "Message"; MessageDetails below is a separate entity whose keys share none of
         * these values.
         */
        public static final String entityName() {
            return Message.class.getSimpleName();
        }

        public static final String DATE_RECEPTION = "dateReception";
        public static final String ID = "id";
        public static final String LU = "lu";
        public static final String MESSAGE = "message";
        public static final String TITRE = "titre";
        /**
         * Same value "nombreMessage" as Badge.NOMBRE_MESSAGE. The two constants are independent
         * declarations.
         */
        public static final String NOMBRE_MESSAGE = "nombreMessage";
    }

    public static final class MessageDetails {
        public static final String entityName() {
            return MessageDetails.class.getSimpleName();
        }

        /**
         * These two keys start upper case, unlike the lower-camel keys used everywhere else in
         * this class.
         */
        public static final String REQUEST = "Request";
        public static final String RESPONSE = "Response";
    }

    public static final class HistoriqueVirementPonctuels {
        /**
         * Gives "HistoriqueVirementPonctuels"; HistoriqueVirementPermanents below is a separate
         * entity whose keys only partly overlap with these.
         */
        public static final String entityName() {
            return HistoriqueVirementPonctuels.class.getSimpleName();
        }

        /**
         * Four distinct int codes, 1 to 4. Values 1 and 2 coincide with Credit's type codes, so a
         * bare int does not tell which family it belongs to.
         */
        public static final int VIREMENT_HISTORIQUE_TYPE = 1;
        public static final int VIREMENT_NOUVEAU_TYPE = 2;
        public static final int VIREMENT_BENEFICIAIRES_TYPE = 3;
        public static final int VIREMENT_ADD_BENEFICIAIRES_TYPE = 4;

        public static final String COMPTE_BENEFICIAIRE = "compteBeneficiaire";
        public static final String COMPTE_EMETTEUR = "compteEmetteur";
        public static final String DATE_DEMANDE = "dateDemande";
        public static final String DATE_EXECUTION = "dateExecution";
        public static final String DEVISE = "devise";
        public static final String HEURE_DEMANDE = "heureDemande";
        public static final String ID = "id";
        public static final String MONTANT_VIREMENT = "montantVirement";
        public static final String MOTIF = "motif";
        public static final String STATUS = "status";
        public static final String TYPE = "type";
        public static final String USER_ID = "userId";
    }

    public static final class HistoriqueVirementPermanents {
        public static final String entityName() {
            return HistoriqueVirementPermanents.class.getSimpleName();
        }

        /**
         * Emitter and beneficiary keys come in pairs: accountNumber, agence, bank, compte and
         * ribNumber each have an Emetteur and a Beneficiaire form.
         */
        public static final String ACCOUNT_NUMBER_BENEFICIAIRE = "accountNumberBeneficiaire";
        public static final String ACCOUNT_NUMBER_EMETTEUR = "accountNumberEmetteur";
        public static final String AGENCE_BENEFICIAIRE = "agenceBeneficiaire";
        public static final String AGENCE_EMETTEUR = "agenceEmetteur";
        public static final String BANK_BENEFICIAIRE = "bankBeneficiaire";
        public static final String BANK_EMETTEUR = "bankEmetteur";
        public static final String CBIC = "cbic";
        public static final String COMPTE_BENEFICIAIRE = "compteBeneficiaire";
        public static final String COMPTE_EMETTEUR = "compteEmetteur";
        /**
         * CPAI_BENEFICIAIRE has no Emetteur counterpart and DEV_EMETTEUR has no Beneficiaire one,
         * so the pairing above does not cover every key.
         */
        public static final String CPAI_BENEFICIAIRE = "cpaiBeneficiaire";
        /**
         * DATE_DERN_EXECUTION and DATE_PREM_EXECUTION shorten their words in both name and value;
         * use "dateDernExecution" and "datePremExecution" exactly.
         */
        public static final String DATE_DERN_EXECUTION = "dateDernExecution";
        public static final String DATE_PREM_EXECUTION = "datePremExecution";
        public static final String DEVISE = "devise";
        public static final String DEV_EMETTEUR = "devEmetteur";
        public static final String ID = "id";
        public static final String MONTANT_VIREMENT = "montantVirement";
        public static final String MOTIF = "motif";
        public static final String NUM_DEVISE = "numDevise";
        /**
         * Three periodicity keys, "periodicite", "periodiciteFEM" and "periodiciteMAS"; the last
         * two end in upper-case suffixes that must be matched as written.
         */
        public static final String PERIODICITE = "periodicite";
        public static final String PERIODICITE_FEM = "periodiciteFEM";
        public static final String PERIODICITE_MAS = "periodiciteMAS";
        /**
         * REF_VIR and TYPE_VIR both shorten Virement to "Vir" in the value.
         */
        public static final String REF_VIR = "refVir";
        public static final String RIB_NUMBER_BENEFICIAIRE = "ribNumberBeneficiaire";
        public static final String RIB_NUMBER_EMETTEUR = "ribNumberEmetteur";
        public static final String TYPE_VIR = "typeVir";
        public static final String USER_ID = "userId";
        public static final String URL_GUIDE="urlGuide";

    }

    public static final class ComptesADebiter {
        /**
         * Gives "ComptesADebiter"; ComptesACrediter below repeats every key of this class and adds
         * more of its own.
         */
        public static final String entityName() {
            return ComptesADebiter.class.getSimpleName();
        }

        public static final String AGENCE_CODE = "agenceCode";
        public static final String BANK_CODE = "bankCode";
        public static final String CLE_RIB = "cleRib";
        public static final String CODE_COMPTE = "codeCompte";
        public static final String CODE_DEVISE = "codeDevise";
        public static final String DEVISE = "devise";
        public static final String ID = "id";
        public static final String NUMERO_COMPTE = "numeroCompte";
        public static final String SOLDE = "solde";
        public static final String TITRE = "titre";
        public static final String USER_ID = "userId";

    }

    public static final class Pays {
        public static final String entityName() {
            return Pays.class.getSimpleName();
        }

        /**
         * CODE and LIBELLE are the same "code" and "libelle" pair used by Devise, DeviseVirement,
         * MotifEconomique and BankBeneficiare.
         */
        public static final String CODE = "code";
        public static final String LIBELLE = "libelle";
        /**
         * URLGUIDE is written without an underscore, while AccountOverview and
         * HistoriqueVirementPermanents spell the same "urlGuide" key as URL_GUIDE.
         */
        public static final String URLGUIDE = "urlGuide";
    }

    /**
     * Within M and its members, the simple name Devise means this nested class, not the model
     * class com.dranora.smartbank.model.Devise in the same package; code inside M that needs the
     * model class must name it in full.
     */
    public static final class Devise {
        /**
         * Gives "Devise", the same simple name as the model class Devise, so the returned string
         * alone cannot tell the two apart.
         */
        public static final String entityName() {
            return Devise.class.getSimpleName();
        }

        /**
         * The key values "code" and "libelle" are also the field names of the model classes Devise
         * and DeviseVirement.
         */
        public static final String CODE = "code";
        public static final String LIBELLE = "libelle";
    }

    /**
     * DeviseVirement is shadowed the same way: inside M the simple name means this nested class,
     * and entityName() gives "DeviseVirement", like the model class's simple name.
     */
    public static final class DeviseVirement {
        public static final String entityName() {
            return DeviseVirement.class.getSimpleName();
        }

        public static final String CODE = "code";
        public static final String LIBELLE = "libelle";

    }

    public static final class MotifEconomique {
        /**
         * Gives "MotifEconomique"; its two keys are the common code and libelle pair.
         */
        public static final String entityName() {
            return MotifEconomique.class.getSimpleName();
        }

        public static final String CODE = "code";
        public static final String LIBELLE = "libelle";
    }

    public static final class ComptesACrediter {
        public static final String entityName() {
            return ComptesACrediter.class.getSimpleName();
        }

        public static final String AGENCE_CODE = "agenceCode";
        public static final String BANK_CODE = "bankCode";
        /**
         * BANK_SWIFT is "bankswift" and SORT_CODE further down is "sortcode", both all lower case;
         * BeneficiaireEtranger uses the same two values.
         */
        public static final String BANK_SWIFT = "bankswift";
        /**
         * The value here is "cbic". Other entities use that key under the name CBIC.
         */
        public static final String CBAI = "cbic";
        public static final String CLE_RIB = "cleRib";
        public static final String CODE_COMPTE = "codeCompte";
        public static final String CODE_DEVISE = "codeDevise";
        /**
         * CPAI is "cpai"; AutresComptesACrediter has the same key, and
         * HistoriqueVirementPermanents has "cpaiBeneficiaire" instead.
         */
        public static final String CPAI = "cpai";
        public static final String DEVISE = "devise";
        public static final String ID = "id";
        public static final String LIBELLE = "libelle";
        public static final String NOM_BANK = "nomBank";
        public static final String NUMERO_COMPTE = "numeroCompte";
        public static final String SOLDE = "solde";
        public static final String TITRE = "titre";
        /**
         * TYPE here is the String key "type"; it has nothing to do with the int type codes of
         * Credit and HistoriqueVirementPonctuels.
         */
        public static final String TYPE = "type";
        public static final String USER_ID = "userId";
        public static final String SORT_CODE = "sortcode";
        /**
         * The constant name NUMERO_COMPTE_DEBITER drops the A that the value
         * "numeroCompteADebiter" contains.
         */
        public static final String NUMERO_COMPTE_DEBITER = "numeroCompteADebiter";
    }

    public static final class BankBeneficiare {
        /**
         * Gives "BankBeneficiare", spelled as the class is declared.
         */
        public static final String entityName() {
            return BankBeneficiare.class.getSimpleName();
        }

        public static final String CODE = "code";
        public static final String ID = "id";
        public static final String LIBELLE = "libelle";

    }

    public static final class CompteFrais {
        public static final String entityName() {
            return CompteFrais.class.getSimpleName();
        }

        /**
         * The value is "devise" even though the constant is named DEVISE_ID.
         */
        public static final String DEVISE_ID = "devise";
        public static final String LIBELLE = "libelle";
        /**
         * NUMERO_COMPTE is the same "numeroCompte" key found in ComptesADebiter, ComptesACrediter,
         * AutresComptesACrediter and BeneficiaireEtranger.
         */
        public static final String NUMERO_COMPTE = "numeroCompte";
        public static final String SECURE_ID = "secureId";
        public static final String USER_ID = "userId";
    }

    public static final class AutresComptesACrediter {
        /**
         * Gives "AutresComptesACrediter"; its keys overlap ComptesACrediter, but it has NOM_AGENCE
         * and NOM_BENEFICIAIRE and lacks SOLDE and TITRE.
         */
        public static final String entityName() {
            return AutresComptesACrediter.class.getSimpleName();
        }

        public static final String AGENCE_CODE = "agenceCode";
        public static final String BANK_CODE = "bankCode";
        public static final String CBIC = "cbic";
        public static final String CLE_RIB = "cleRib";
        public static final String CODE_COMPTE = "codeCompte";
        public static final String CPAI = "cpai";
        public static final String DEVISE = "devise";
        public static final String ID = "id";
        public static final String LIBELLE = "libelle";
        public static final String NOM_AGENCE = "nomAgence";
        public static final String NOM_BANK = "nomBank";
        public static final String NUMERO_COMPTE = "numeroCompte";
        public static final String USER_ID = "userId";
        public static final String NOM_BENEFICIAIRE = "nomBeneficiaire";
    }

    public static final class BeneficiaireEtranger {
        public static final String entityName() {
            return BeneficiaireEtranger.class.getSimpleName();
        }

        /**
         * The address keys use underscores, "adr1_bnq" to "adr4_benef", unlike the camel-case keys
         * elsewhere: four bank lines and four beneficiary lines, numbered 1 to 4.
         */
        public static final String ADR1_BNQ = "adr1_bnq";
        public static final String ADR2_BNQ = "adr2_bnq";
        public static final String ADR3_BNQ = "adr3_bnq";
        public static final String ADR4_BNQ = "adr4_bnq";
        public static final String ADR1_BENEF = "adr1_benef";
        public static final String ADR2_BENEF = "adr2_benef";
        public static final String ADR3_BENEF = "adr3_benef";
        public static final String ADR4_BENEF = "adr4_benef";
        /**
         * CODE_PAYS_BANK and CODE_PAYS_BENEF are two separate codePays keys, one with a Bank
         * suffix and one with Benef.
         */
        public static final String CODE_PAYS_BANK = "codePaysBank";
        public static final String CODE_PAYS_BENEF = "codePaysBenef";
        public static final String BANK_SWIFT = "bankswift";
        public static final String SORT_CODE = "sortcode";
        public static final String NOM_BANK = "nomBank";
        public static final String NOM_BENEFICIAIRE = "nomBeneficiaire";
        public static final String NUMERO_COMPTE = "numeroCompte";
        public static final String SECURE_ID = "secureId";
        /**
         * Holds the same value "idBeneficiaire" as id_Beneficiaire below.
         */
        public static final String USER_ID = "idBeneficiaire";
        /**
         * The constant name id_Beneficiaire starts lower case with an underscore; refer to it
         * exactly as written.
         */
        public static final String id_Beneficiaire = "idBeneficiaire";
    }

    /**
     * Unlike the other nested classes, this one is not final, so it can be extended; entityName()
     * is static final and names FrequentationAgence.class, so a subclass would still report
     * "FrequentationAgence".
     */
    public static class FrequentationAgence {

        public static final String entityName() {
            return FrequentationAgence.class.getSimpleName();
        }

        public static final String ID = "id";
        /**
         * CODE_AGENCE is "codeAgence", the reverse word order of the "agenceCode" key used by the
         * account entities.
         */
        public static final String CODE_AGENCE = "codeAgence";
        public static final String INDICE_FREQUENTATION = "indiceFrequentation";
        /**
         * The value is spelled "intervaleHoraire", which is not how the constant name reads. Only
         * the value is matched.
         */
        public static final String INTERVAL_HORAIRE = "intervaleHoraire";
        public static final String JOUR = "jour";
    }

    public static final class Badge {

        public static final String entityName() {
            return Badge.class.getSimpleName();
        }

        public static final String ID = "id";
        public static final String NOMBRE_MESSAGE = "nombreMessage";
    }

    public static final class TypeChequier {

        public static final String entityName() {
            return TypeChequier.class.getSimpleName();
        }

        /**
         * These keys differ from their constant names: CODE is "codeType", NOMBRE_DEMANDE is
         * "nbMaxDemande" and LIBELLE is "libelleType".
         */
        public static final String CODE = "codeType";
        public static final String NOMBRE_DEMANDE = "nbMaxDemande";
        public static final String LIBELLE = "libelleType";
    }

}
