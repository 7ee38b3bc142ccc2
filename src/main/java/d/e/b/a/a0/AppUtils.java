/*
 * Static helpers around one piece of shared state: serviceClient, a public static field that this
 * class reads but never writes, and whose contact values serviceEmail and servicePhone turn into
 * empty strings when absent. The date methods forward to DateUtils. Each read* method walks a
 * Cursor from its first row and maps every row to a model through text and number, which tolerate
 * missing columns. The rest filter agency lists, post a call request on the EventBus, check and
 * open location settings, cut bitmaps to a circle, read big-endian numbers, and round-trip
 * Serializable objects through Base64 text.
 */
package d.e.b.a.a0;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Base64;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.extra.lib.core.date.DateUtils;
import app.messages.model.Message;
import app.transfer.model.CreditAccount;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.ServiceClient;

import d.f.a.j.model.Agence;
import d.f.a.j.model.FrequentationAgence;

/**
 * The app's own static helpers: date texts, cursor rows to models, the customer-service contact
 * of the last login, dialling, location settings, bitmaps, object to text and back.
 */
public class AppUtils {

    /**
     * Customer-service contact sent with the last login answer; null before any login.
     */
    public static ServiceClient serviceClient;

    // ---- dates (DateUtils holds the formats)

    public static String formatDate(long millis) {
        return DateUtils.formatDate(millis);
    }

    /**
     * month is passed through unchanged, so DateUtils decides whether it counts from 0 or 1, and
     * toMillis must be called with the same convention.
     */
    public static String formatDay(int year, int month, int day) {
        return DateUtils.format(year, month, day);
    }

    public static long toMillis(int year, int month, int day) {
        return DateUtils.toMillis(year, month, day);
    }

    /**
     * Parses and re-formats through DateUtils.format(String, boolean); both the accepted input
     * form and the effect of withDay are set there.
     */
    public static String reformatDay(String date, boolean withDay) {
        return DateUtils.format(date, withDay);
    }

    // ---- customer-service contact

    /**
     * E-mail of the customer service, "" before any login.
     */
    public static String serviceEmail() {
        // Both the holder and its field are checked, so a contact sent without an e-mail also
        // gives "" rather than null, and callers can test isEmpty() instead of null.
        return (serviceClient == null || serviceClient.email == null) ? "" : serviceClient.email;
    }

    /**
     * Phone of the customer service, "" before any login.
     */
    public static String servicePhone() {
        return (serviceClient == null || serviceClient.tel == null) ? "" : serviceClient.tel;
    }

    // ---- cursor rows to models (a missing column leaves the field at its default)

    public static ArrayList<Account> readAccounts(Cursor cursor) {
        // Always returns a list, which is empty for a null cursor or a cursor with no rows.
        ArrayList<Account> accounts = new ArrayList<>();
        // moveToFirst both positions the cursor and tells whether any row exists, so the do-while
        // body runs once per row. The cursor ends past its last row and is not closed here; the
        // caller still owns it.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Account account = new Account();
                account.accountCourant = text(cursor, "accountCourant");
                account.accountName = text(cursor, "accountName");
                account.accountNumber = text(cursor, "accountNumber");
                account.accountType = text(cursor, "accountType");
                // balance and watingTransactions go through number, so a NULL or missing value
                // becomes 0, while text fields stay null in the same case.
                account.balance = number(cursor, "balance");
                account.branchCode = text(cursor, "branchCode");
                account.branchName = text(cursor, "branchName");
                account.clientNumber = text(cursor, "clientNumber");
                account.codeCurrency = text(cursor, "codeCurrency");
                account.currency = text(cursor, "currency");
                account.currentDate = text(cursor, "currentDate");
                account.rib = text(cursor, "rib");
                account.watingTransactions = number(cursor, "watingTransactions");
                account.relevepdf = text(cursor, "relevepdf");
                account.titulaire = text(cursor, "titulaire");
                account.hasRelevePdf = text(cursor, "hasRelevePdf");
                accounts.add(account);
            } while (cursor.moveToNext());
        }
        return accounts;
    }

    /**
     * Rows of ComptesACrediter. xpf tells whether the debit account is in XPF: a local transfer
     * identifies the credited account by its code and label, any other by SWIFT and sort code.
     */
    public static ArrayList<CreditAccount> readCreditAccounts(Cursor cursor, boolean xpf) {
        ArrayList<CreditAccount> accounts = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CreditAccount account = new CreditAccount();
                // Numeric columns are read as long and cast to int, which keeps only the low 32
                // bits.
                account.id = (int) number(cursor, "id");
                account.userId = text(cursor, "userId");
                account.typeCompte = (int) number(cursor, "type");
                // typeCell starts as a copy of typeCompte; both are ints, so a later change to one
                // leaves the other as it is.
                account.typeCell = account.typeCompte;
                account.titre = text(cursor, "titre");
                account.libelle = text(cursor, "libelle");
                account.numeroCompte = text(cursor, "numeroCompte");
                account.numeroCompteADebiter = text(cursor, "numeroCompteADebiter");
                account.codeCompte = text(cursor, "codeCompte");
                account.bankCode = text(cursor, "bankCode");
                account.agenceCode = text(cursor, "agenceCode");
                account.cleRib = text(cursor, "cleRib");
                account.cpai = text(cursor, "cpai");
                account.cbic = text(cursor, "cbic");
                account.devise = text(cursor, "devise");
                account.codeDevise = text(cursor, "codeDevise");
                account.solde = text(cursor, "solde");
                account.nomBank = text(cursor, "nomBank");
                // For example, a row with codeCompte "C1" and bankswift "B1" gives auxCode "C1"
                // when xpf is true and "B1" when xpf is false. With xpf true, the bankswift and
                // sortcode columns are never read.
                account.auxCode = xpf ? account.codeCompte : text(cursor, "bankswift");
                account.auxLabel = xpf ? account.libelle : text(cursor, "sortcode");
                accounts.add(account);
            } while (cursor.moveToNext());
        }
        return accounts;
    }

    public static ArrayList<Agence> readAgences(Cursor cursor) {
        ArrayList<Agence> agences = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Agence agence = new Agence();
                agence.agenceId = text(cursor, "agenceId");
                agence.name = text(cursor, "name");
                agence.address1 = text(cursor, "address1");
                agence.address2 = text(cursor, "address2");
                agence.address3 = text(cursor, "address3");
                agence.city = text(cursor, "city");
                agence.zipCode = text(cursor, "zipCode");
                // Coordinates are doubles, so they are read here rather than through number. A
                // missing column gives 0, but unlike number there is no isNull check, so a NULL
                // coordinate is whatever getDouble returns for it.
                int index = cursor.getColumnIndex("latitude");
                agence.latitude = index < 0 ? 0 : cursor.getDouble(index);
                index = cursor.getColumnIndex("longitude");
                agence.longitude = index < 0 ? 0 : cursor.getDouble(index);
                agence.officeHours = text(cursor, "officeHours");
                agence.horaires = text(cursor, "horaires");
                agence.type = text(cursor, "type");
                agence.telephoneNumber = text(cursor, "telephoneNumber");
                agence.faxNumber = text(cursor, "faxNumber");
                agence.branchManagerName = text(cursor, "branchManagerName");
                agence.branchManagerEmail = text(cursor, "branchManagerEmail");
                agence.photoSmartPhone = text(cursor, "photoSmartPhone");
                agence.photoTablette = text(cursor, "photoTablette");
                agences.add(agence);
            } while (cursor.moveToNext());
        }
        return agences;
    }

    /**
     * Rows of Message, or of Badge (id and nombreMessage only).
     */
    public static ArrayList<Message> readMessages(Cursor cursor) {
        ArrayList<Message> messages = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Message message = new Message();
                message.id = (int) number(cursor, "id");
                // Columns keep the table's names: titre, message, dateReception and lu fill title,
                // messageDetail, receptionDate and read.
                message.title = text(cursor, "titre");
                message.messageDetail = text(cursor, "message");
                message.receptionDate = number(cursor, "dateReception");
                message.read = (int) number(cursor, "lu");
                // For a Badge row, every column except id and nombreMessage is missing, so title
                // and messageDetail stay null and receptionDate and read stay 0.
                message.messageCount = text(cursor, "nombreMessage");
                messages.add(message);
            } while (cursor.moveToNext());
        }
        return messages;
    }

    public static List<FrequentationAgence> readFrequentations(Cursor cursor) {
        List<FrequentationAgence> frequentations = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FrequentationAgence frequentation = new FrequentationAgence();
                // The id column fills frequentationId, cast to int like the other ids.
                frequentation.frequentationId = (int) number(cursor, "id");
                frequentation.codeAgence = text(cursor, "codeAgence");
                frequentation.jour = text(cursor, "jour");
                frequentation.intervaleHoraire = text(cursor, "intervaleHoraire");
                frequentation.indiceFrequentation = text(cursor, "indiceFrequentation");
                frequentations.add(frequentation);
            } while (cursor.moveToNext());
        }
        return frequentations;
    }

    /**
     * getColumnIndex gives -1 for an unknown column, which is mapped to null instead of being
     * passed to getString.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * A missing column and a NULL value both give 0, so 0 cannot be told apart from an absent
     * value; int callers cast the long result.
     */
    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return (index < 0 || cursor.isNull(index)) ? 0 : cursor.getLong(index);
    }

    // ---- agencies

    /**
     * The agencies whose type is filterType ("all" keeps every type) and whose name, city, zip
     * code or address contains query, ignoring case. A null list gives an empty one.
     */
    public static ArrayList filterAgences(List agences, String query, String filterType) {
        // Builds a new list on each call and leaves the input list unchanged.
        ArrayList<Agence> result = new ArrayList<>();
        if (agences == null) {
            return result;
        }
        // The query is trimmed and lower-cased once. An empty or null query matches every agency
        // of the allowed type. Locale.FRANCE fixes the case rules so they do not change with the
        // device locale.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.FRANCE);
        for (Object item : agences) {
            // Each element is cast to Agence, so a list holding any other type throws
            // ClassCastException.
            Agence agence = (Agence) item;
            // "all" passes every agency. Otherwise filterType must equal agence.type, ignoring
            // case, and a null filterType passes nothing. For example, filterType "agence" keeps
            // type "AGENCE" and drops "atm".
            if (!"all".equals(filterType) && !(filterType != null && filterType.equalsIgnoreCase(agence.type))) {
                continue;
            }
            // Fields are joined with spaces, so a null field shows up as the text null. A match
            // can also span two fields, for example "noumea 98800" across city and zip code.
            String fields = (agence.name + " " + agence.city + " " + agence.zipCode + " " + agence.address1 + " "
                    + agence.address2 + " " + agence.address3).toLowerCase(Locale.FRANCE);
            if (q.isEmpty() || fields.contains(q)) {
                result.add(agence);
            }
        }
        return result;
    }

    // ---- phone and location

    /**
     * Asks the host activity, through the event bus, for the call permission and then to call tel.
     */
    public static void askToCall(String tel, Context context) {
        // context is not used. The request travels as an EventMessage whose type is String.valueOf
        // of ask__ForPermissionCall, with an empty second argument and tel as the payload.
        EventBus.getDefault().post(new EventMessage(String.valueOf(EventType.ask__ForPermissionCall), "", tel));
    }

    /**
     * True when location is switched off: neither GPS nor network gives a position.
     */
    public static boolean isLocationOff(Context context) {
        // A missing LocationManager counts as off. Location counts as on if either provider is
        // enabled, so GPS alone or network alone is enough.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null || !(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system location settings.
     */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- bitmaps

    /**
     * The bitmap cut to the circle inscribed in it.
     */
    public static Bitmap cropCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // output keeps the full width and height of the source, so for a non-square bitmap the
        // area outside the circle stays transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first as the mask. Its radius is half the shorter side: a
        // 200x100 bitmap gives radius 50, centred at (100, 50).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask already has alpha. The bitmap must
        // therefore be drawn after the circle; drawn before, nothing would be cut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * The circle cut of cropCircle with a white ring around it, for the profile picture.
     */
    public static Bitmap cropCircleWithRing(Bitmap bitmap) {
        Bitmap output = cropCircle(bitmap);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The ring is 1/40 of the shorter side but at least 2 px: a 400x400 bitmap gets 10 px, and
        // a 60x60 bitmap gets 2 px instead of 1.5.
        float ring = Math.max(2f, Math.min(output.getWidth(), output.getHeight()) / 40f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.WHITE);
        // The radius shrinks by half the stroke because a stroke is centred on its path. For
        // 400x400 the radius is 195, so the 10 px ring reaches exactly 200 and stays inside the
        // circle.
        canvas.drawCircle(output.getWidth() / 2f, output.getHeight() / 2f,
                Math.min(output.getWidth(), output.getHeight()) / 2f - ring / 2f, paint);
        return output;
    }

    // ---- resources and bytes

    /**
     * The resource ids of a typed array (0 where an entry is no resource). The array is not
     * recycled, as callers read it again.
     */
    public static int[] resourceIds(TypedArray array) {
        // One entry per slot; getResourceId returns the default 0 for a slot holding no resource.
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        return ids;
    }

    /**
     * length bytes from offset read as an unsigned big-endian number.
     */
    public static int readUnsignedBigEndian(byte[] bytes, int offset, int length) {
        // Each byte is masked to 0..255 before it is shifted in, so sign bits do not spread. For
        // example, {0x01, 0xFF} with offset 0 and length 2 gives 0x01FF = 511. Length 0 gives 0,
        // and with length 4 a first byte of 0x80 or more gives a negative int.
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    // ---- object <-> text (Java serialization in Base64)

    public static String objectToString(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so that its buffered data reaches bytes.
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        // NO_WRAP keeps the text on one line; stringToObject decodes with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reads back what objectToString wrote; null for a null or empty text.
     */
    public static Object stringToObject(String text) throws IOException, ClassNotFoundException {
        // Empty text returns null before any decoding, because an empty byte array would fail when
        // ObjectInputStream reads its header.
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Building the ObjectInputStream already reads the stream header. Text that is not Base64
        // fails here in Base64.decode, and text whose bytes lack a serialization header throws an
        // IOException here, both before the try.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            // finally closes the stream whether readObject returns or throws.
            in.close();
        }
    }
}
