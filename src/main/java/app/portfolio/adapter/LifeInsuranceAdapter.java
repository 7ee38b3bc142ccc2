/*
 * Lists life insurance contracts, one row each. The constructor copies the given contracts into a
 * raw list that backs getCount, getItem and getItemId. getView inflates the assurance cell only
 * when no recycled row is given, keeps its six text views in a holder stored as the tag, and fills
 * them from the contract at that position. The euro and XPF amounts are shown as their plain
 * string form, with no number formatting and no currency suffix.
 */
package app.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.LifeInsurance;

import java.util.ArrayList;
import java.util.List;

public class LifeInsuranceAdapter extends BaseAdapter {

	/**
	 * Raw list of LifeInsurance objects; getView casts each element back, so only contracts belong
	 * here.
	 */
	public ArrayList lifeInsurances = new ArrayList();
	
	public LifeInsuranceAdapter(Context context, List<LifeInsurance> items) 
	{
		this.lifeInsurances.addAll(items);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getViewTypeCount() 
	{
		return 7;
	}

	@Override
	public int getCount() 
	{
		return lifeInsurances.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return lifeInsurances.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView = null;
		Context context = parent.getContext();
		LifeInsuranceViewHolder holder = null;
		
		// No recycled row is available, so the cell is inflated and its views are looked up a
		// single time.
		if (convertView == null)
		{
			/*set the correct layout file to inflate*/
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = li.inflate(R.layout.assurance_list_cell, null);
			
			holder = new LifeInsuranceViewHolder();
			holder.nameLabel = (TextView) rowView.findViewById(R.id.nom_prod_assurance_cell);
			// The product name is selected once at inflation so long names can marquee; the
			// selected state stays with the view when it is reused.
			holder.nameLabel.setSelected(true);
			holder.contractNumberLabel = (TextView) rowView.findViewById(R.id.numero_contrat_assurance_cell);
			holder.dateLabel = (TextView) rowView.findViewById(R.id.date_de_souscription_assurance_cell);
			holder.insuredNameLabel = (TextView) rowView.findViewById(R.id.nom_assure_assurance_cell);
			
			
			holder.eurAmountLabel = (TextView) rowView.findViewById(R.id.montant_eur_assurance_cell);
			holder.xpfAmountLabel = (TextView) rowView.findViewById(R.id.montant_xpf_assurance_cell);
			
			rowView.setTag(holder);
		}
		else
		{
			rowView = convertView;
			// A recycled row brings its holder along, and every label is rewritten below.
			holder = (LifeInsuranceViewHolder)rowView.getTag();
		}
		
		/*set the values to be displayed in the cell*/
		
		LifeInsurance lifeInsurance = (LifeInsurance) lifeInsurances.get(position);
				
		holder.nameLabel.setText(lifeInsurance.getNameProd());
		holder.contractNumberLabel.setText(lifeInsurance.getContractNumber());

		holder.dateLabel.setText(lifeInsurance.getSouscriptionDateToString());
		holder.insuredNameLabel.setText(lifeInsurance.getInsuredName());


		// Concatenating with "" turns the amount into its default string form, e.g. whatever its
		// toString gives, without grouping or currency.
		holder.eurAmountLabel.setText(lifeInsurance.getEuroAmmount()+"");
		holder.xpfAmountLabel.setText(lifeInsurance.getXpfAmmount()+"");
		
		// The insured name is selected on every bind, unlike the product name, which is selected
		// only when the cell is inflated.
		holder.insuredNameLabel.setSelected(true);
		
		return rowView;
	}

	/**
	 * Holder for optimization
	 */
	private static class LifeInsuranceViewHolder 
	{
		private TextView nameLabel;
		private TextView contractNumberLabel;
		private TextView dateLabel;
		private TextView insuredNameLabel;
		private TextView eurAmountLabel;
		private TextView xpfAmountLabel;
	}




}
