/*
 * Shows one row per PDF statement in an AccountStatementPdfResponse, titled "Relevé au" plus the
 * formatted statement date. A row click passes the work to the StatementFragment set as callback.
 * It fills that fragment's pdfInformation with the account's branch code and number and the chosen
 * statement's date and file name. It then shows the fragment's progress view and asks its
 * presenter to download, ignoring the click while the presenter is loading.
 */
package app.ui.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.AccountStatementPdfResponse;
import com.dranora.smartbank.model.PdfStatementInformation;

import app.ecom.menu.StatementFragment;

import d.e.b.a.a0.AppUtils;

public class StatementListAdapter extends BaseAdapter {
    public AccountStatementPdfResponse statementResponse;
    public final LayoutInflater inflater;
    public static class StatementViewHolder {
        public TextView titleView;
    }
    /**
     * An empty type; getView casts the callback to StatementFragment, so only that fragment can
     * fill this role.
     */
    public interface StatementCallback {
    }
    public StatementCallback callback;

    /**
     * Takes the system layout inflater from the given context, to inflate rows.
     */
    public StatementListAdapter(Context context, AccountStatementPdfResponse res) {
        statementResponse = res;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A missing response counts as zero rows.
        return statementResponse != null ? statementResponse.getListAccountStatement().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return statementResponse.getListAccountStatement().get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PdfStatementInformation statementInfo = (PdfStatementInformation) statementResponse.getListAccountStatement().get(position);

        // The fresh holder is filled only for a newly inflated row; for a reused row it is
        // replaced by the one kept in the tag.
        StatementViewHolder holder = new StatementViewHolder();
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.pdf_cell_detail_releve, parent, false);
            holder.titleView = (TextView)convertView.findViewById(R.id.pdf_title);
            Button btnDetail = (Button) convertView.findViewById(R.id.pdf_download);
            convertView.setTag(holder);
        } else {
            holder = (StatementViewHolder) convertView.getTag();
        }

        //build pdf date
        String pdfDate = AppUtils.formatDate(statementInfo.getPdfFileDate());
        holder.titleView.setText("Relevé au "+pdfDate);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callback must be set to the StatementFragment before any row is clicked.
                StatementFragment fragment = (StatementFragment) callback;
                // request the selected statement's pdf unless a request is already pending
                if (!fragment.accountStatementPresenter.isLoading()) {
                    fragment.progressView.setVisibility(View.VISIBLE);
                    fragment.pdfInformation.setAgencyNumber(fragment.account.getBranchCode());
                    fragment.pdfInformation.setAccountNumber(fragment.account.getAccountNumber());
                    // The date and file name come from the fragment's own statementResponse at
                    // this position, so it must list the statements in the same order as the
                    // adapter's response.
                    fragment.pdfInformation.setPdfFileDate(((PdfStatementInformation) fragment.statementResponse.getListAccountStatement().get(position))
                            .getPdfFileDate());
                    fragment.pdfInformation.setPdfFileName(((PdfStatementInformation) fragment.statementResponse.getListAccountStatement().get(position))
                            .getPdfFileName());
                    fragment.accountStatementPresenter.downloadPdf(fragment.pdfInformation);
                }
            }
        });

        return convertView;
    }
}
