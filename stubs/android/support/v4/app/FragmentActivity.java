// Stand-in for the support library's android.support.v4.app.FragmentActivity, which ACRA 4.9.2 builds its report dialog
// on and which no registry here serves at ACRA's version: the androidx FragmentActivity under the old name.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
