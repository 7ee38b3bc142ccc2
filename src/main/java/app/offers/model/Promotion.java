package app.offers.model;

/**
 * One row of the OffrePromo query: the promotion image and its size.
 */
public class Promotion
{
	public String id;
	public String url;
	public long size;
}
