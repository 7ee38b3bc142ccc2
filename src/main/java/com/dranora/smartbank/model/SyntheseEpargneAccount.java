/*
 * Holds an int id, three long counts and six String values in a serializable bean. getSum adds the
 * three longs, and equals and hashCode are built on those same three longs alone, so id and every
 * String field play no part in identity. toString renders all fields and quotes the Strings.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class SyntheseEpargneAccount implements Serializable {

	public static final long serialVersionUID = -557941358081470201L;

	/**
	 * Attributes
	 */
	public int id;
	public String assurenceVieSolde;
	public long assurenceVieNbreSupportDetenus;
	public String depotsTermeSolde;
	public long depotsTermeNbreDossiers;
	public String titresSolde;
	public long titresNbreComptesDetenus;
	public String titresValueLatente;
	public String titresNbreValeurs;
	public String titresNbreActions;

	/**
	 * The empty body leaves id and the longs at 0 and the Strings null.
	 */
	public SyntheseEpargneAccount() {

	}

	public long getAssurenceVieNbreSupportDetenus() {
		return assurenceVieNbreSupportDetenus;
	}

	public String getAssurenceVieSolde() {
		return assurenceVieSolde;
	}

	public long getDepotsTermeNbreDossiers() {
		return depotsTermeNbreDossiers;
	}

	public String getDepotsTermeSolde() {
		return depotsTermeSolde;
	}

	public int getId() {
		return id;
	}

	public String getTitresNbreActions() {
		return titresNbreActions;
	}

	public long getTitresNbreComptesDetenus() {
		return titresNbreComptesDetenus;
	}

	public String getTitresNbreValeurs() {
		return titresNbreValeurs;
	}

	public String getTitresSolde() {
		return titresSolde;
	}

	public String getTitresValueLatente() {
		return titresValueLatente;
	}

	public void setAssurenceVieNbreSupportDetenus(
			long assurenceVieNbreSupportDetenus) {
		this.assurenceVieNbreSupportDetenus = assurenceVieNbreSupportDetenus;
	}

	public void setAssurenceVieSolde(String assurenceVieSolde) {
		this.assurenceVieSolde = assurenceVieSolde;
	}

	public void setDepotsTermeNbreDossiers(long depotsTermeNbreDossiers) {
		this.depotsTermeNbreDossiers = depotsTermeNbreDossiers;
	}

	public void setDepotsTermeSolde(String depotsTermeSolde) {
		this.depotsTermeSolde = depotsTermeSolde;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitresNbreActions(String titresNbreActions) {
		this.titresNbreActions = titresNbreActions;
	}

	public void setTitresNbreComptesDetenus(long titresNbreComptesDetenus) {
		this.titresNbreComptesDetenus = titresNbreComptesDetenus;
	}

	public void setTitresNbreValeurs(String titresNbreValeurs) {
		this.titresNbreValeurs = titresNbreValeurs;
	}

	public void setTitresSolde(String titresSolde) {
		this.titresSolde = titresSolde;
	}

	public void setTitresValueLatente(String titresValueLatente) {
		this.titresValueLatente = titresValueLatente;
	}

	/**
	 * Adds the three long counts, so 2, 1 and 3 give 6. Long addition wraps silently on overflow,
	 * so counts near Long.MAX_VALUE yield a negative sum.
	 */
	public long getSum() {
		return assurenceVieNbreSupportDetenus + depotsTermeNbreDossiers
				+ titresNbreComptesDetenus;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Numeric fields are appended unquoted and Strings are wrapped in single quotes, so a null
		// String shows as 'null'.
		final StringBuilder sb = new StringBuilder(
				"SyntheseEpargneAccount{");
		sb.append("id=").append(id);
		sb.append(", assurenceVieSolde='").append(assurenceVieSolde)
				.append('\'');
		sb.append(", assurenceVieNbreSupportDetenus=").append(
				assurenceVieNbreSupportDetenus);
		sb.append(", depotsTermeSolde='").append(depotsTermeSolde).append('\'');
		sb.append(", depotsTermeNbreDossiers=").append(depotsTermeNbreDossiers);
		sb.append(", titresSolde='").append(titresSolde).append('\'');
		sb.append(", titresNbreComptesDetenus=").append(
				titresNbreComptesDetenus);
		sb.append(", titresValueLatente='").append(titresValueLatente)
				.append('\'');
		sb.append(", titresNbreValeurs='").append(titresNbreValeurs)
				.append('\'');
		sb.append(", titresNbreActions='").append(titresNbreActions)
				.append('\'');
		sb.append('}');
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain SyntheseEpargneAccount, even with the same counts.
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		SyntheseEpargneAccount that = (SyntheseEpargneAccount) object;

		// Only the three long counts are compared. Two instances with a different id or different
		// String values but equal counts are equal, which affects Sets and map keys holding them.
		if (assurenceVieNbreSupportDetenus != that.assurenceVieNbreSupportDetenus) {
			return false;
		}
		if (depotsTermeNbreDossiers != that.depotsTermeNbreDossiers) {
			return false;
		}
		if (titresNbreComptesDetenus != that.titresNbreComptesDetenus) {
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds each long into an int by XOR-ing its high and low 32 bits, then combines the
		// results with factor 31 over the same fields equals uses, so equal objects hash equal.
		// For counts 1, 2 and 3 this gives 1, then 31*1+2 = 33, then 31*33+3 = 1026.
		int result = (int) (assurenceVieNbreSupportDetenus ^ (assurenceVieNbreSupportDetenus >>> 32));
		result = 31 * result + (int) (depotsTermeNbreDossiers ^ (depotsTermeNbreDossiers >>> 32));
		result = 31 * result + (int) (titresNbreComptesDetenus ^ (titresNbreComptesDetenus >>> 32));
		return result;
	}

}
