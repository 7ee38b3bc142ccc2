package app.accounts.adapter;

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

import app.account.detail.StatementFragment;

import app.extra.lib.core.date.DateUtils;

/**
 * Adapter for the list of statement PDFs. Each row shows the statement date, and a click asks the
 * hosting StatementFragment to download that statement.
 */
public class StatementAdapter extends BaseAdapter {
    public StatementListener listener;
    public final LayoutInflater inflater;
    public AccountStatementPdfResponse statements;

    public StatementAdapter(Context context, AccountStatementPdfResponse statements) {
        this.statements = statements;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // Returns 0 while statements is null, so the list stays empty until data is set and
        // getItem and getView are not reached.
        return statements != null ? statements.getListAccountStatement().size() : 0;
    }

    public Object getItem(int i) {
        return statements.getListAccountStatement().get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder = null;


        PdfStatementInformation statement  = (PdfStatementInformation) statements.getListAccountStatement().get(position);

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Passing parent gives the row its layout params, and false leaves attaching the row
            // to the ListView.
            convertView = inflater.inflate(R.layout.pdf_cell, parent, false);
            // Creates a ViewHolder and stores a reference to the title view
            // we want to bind data to.
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.pdf_title);

            Button downloadButton = (Button) convertView.findViewById(R.id.pdf_download);
            // The holder is kept in the tag so a recycled row reaches its title without another
            // findViewById.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = (ViewHolder)convertView.getTag();
        }

        // Bind the data efficiently with the holder
        String date = DateUtils.formatDate(statement.getPdfFileDate());

        holder.title.setText("Relevé au " + date);

        // The click listener is set again on every bind, so a recycled row downloads the statement
        // at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be set, and must be a StatementFragment, before any row is
                // clicked, since it is cast and dereferenced here.
                StatementFragment fragment = (StatementFragment) listener;
                // Only one statement download at a time
                if (!fragment.pdfRequester.isLoading()) {
                    fragment.progressView.setVisibility(View.VISIBLE);
                    fragment.statementInfo.setAgencyNumber(fragment.account.getBranchCode());
                    fragment.statementInfo.setAccountNumber(fragment.account.getAccountNumber());
                    // The date and file name come from the fragment's pdfResponse, not this
                    // adapter's statements, so both must list the same statements in the same
                    // order.
                    fragment.statementInfo.setPdfFileDate(((PdfStatementInformation) fragment.pdfResponse.getListAccountStatement().get(position))
                            .getPdfFileDate());
                    fragment.statementInfo.setPdfFileName(((PdfStatementInformation) fragment.pdfResponse.getListAccountStatement().get(position))
                            .getPdfFileName());
                    fragment.pdfRequester.downloadPdf(fragment.statementInfo);
                }

            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
    }

    public interface StatementListener {
    }
}
