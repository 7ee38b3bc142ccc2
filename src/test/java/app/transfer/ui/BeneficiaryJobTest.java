package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.beneficiary.adapter.BeneficiaryAdapter;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class BeneficiaryJobTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
	}

	@After
	public void tearDown() {
		AppRobot.resetApp(); // drops this test's client channel, so that no late answer reaches the next test
		server.close();
	}

	/** The beneficiaries tab of the transfers section, once both lists (local and foreign) have arrived. */
	static BeneficiaryFragment beneficiaries() throws Exception {
		VirementsFragment screen = TransferFragmentJobTest.openTransfers();
		screen.tabBar.selectTab(2);
		screen.pager.setCurrentItem(2);
		AppRobot.await(() -> TransferFragmentJobTest.page(screen, 2) instanceof BeneficiaryFragment
				&& ((BeneficiaryFragment) TransferFragmentJobTest.page(screen, 2)).phoneAdapter != null
				&& ((BeneficiaryFragment) TransferFragmentJobTest.page(screen, 2)).phoneAdapter.getItemCount() == 3);
		return (BeneficiaryFragment) TransferFragmentJobTest.page(screen, 2);
	}

	/** The row of the list at a position, laid out as on a phone screen. */
	static RecyclerView.ViewHolder row(BeneficiaryFragment fragment, int position) {
		RecyclerView list = fragment.recyclerView;
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 3000);
		return list.findViewHolderForAdapterPosition(position);
	}

	/** Beneficiaries: the list shows the local beneficiaries then the foreign one; a row opens its detail screen. */
	@Test
	public void listShowsBeneficiariesAndARowOpensItsDetail() throws Exception {
		BeneficiaryFragment fragment = beneficiaries();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			RecyclerView.ViewHolder holder = row(fragment, i);
			AppRobot.visibleTexts(holder.itemView, names);
		}
		assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("JEAN MOANA", "ASSOCIATION VAA", "LUCAS TEHEI")));

		((BeneficiaryAdapter.LocalViewHolder) row(fragment, 0)).itemLayout.performClick();
		Intent next = Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(7, next.getIntExtra("type", -1));
		NoSlidingMenuActivity detail = Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup().get();
		List<String> texts = new ArrayList<>();
		AppRobot.visibleTexts(AppRobot.root(detail), texts);
		assertTrue(texts.toString(), texts.contains("Numéro de compte : 00987654321"));
	}

	/** Beneficiary deletion: delete mode: confirming with nothing ticked warns; ticking a local beneficiary and confirming deletes it on the server. */
	@Test
	public void ticksAndDeletesABeneficiary() throws Exception {
		BeneficiaryFragment fragment = beneficiaries();
		fragment.deleteButton.performClick();
		assertTrue(fragment.cancelButton.isShown());
		fragment.deleteButton.performClick();
		assertEquals(fragment.getString(R.string.no_beneficiary_selected), ShadowToast.getTextOfLatestToast());

		((BeneficiaryAdapter.LocalViewHolder) row(fragment, 1)).checkBox.performClick();
		fragment.deleteButton.performClick();
		AppRobot.await(() -> server.select("SELECT id FROM AutresComptesACrediter WHERE nomBeneficiaire = 'JEAN MOANA'").isEmpty());
		assertEquals(1, server.select("SELECT id FROM AutresComptesACrediter WHERE userLoginKey = '10000001'").size());
		assertEquals(1, server.select("SELECT idBeneficiaire FROM BeneficiaireEtranger WHERE secureId = '10000001'").size());
	}

	/** Beneficiary deletion with no beneficiary at all: the list shows its empty state and the delete button leaves it without crashing. */
	@Test
	public void deleteWithNoBeneficiaryDoesNotCrash() throws Exception {
		server.change("DELETE FROM AutresComptesACrediter WHERE userLoginKey = ?", "10000001");
		server.change("DELETE FROM BeneficiaireEtranger WHERE secureId = ?", "10000001");
		VirementsFragment screen = TransferFragmentJobTest.openTransfers();
		screen.tabBar.selectTab(2);
		screen.pager.setCurrentItem(2);
		AppRobot.await(() -> TransferFragmentJobTest.page(screen, 2) instanceof BeneficiaryFragment
				&& ((BeneficiaryFragment) TransferFragmentJobTest.page(screen, 2)).noDataView.isShown());
		BeneficiaryFragment fragment = (BeneficiaryFragment) TransferFragmentJobTest.page(screen, 2);
		fragment.deleteButton.performClick();
		assertTrue(fragment.addButton.isShown());
	}
}
