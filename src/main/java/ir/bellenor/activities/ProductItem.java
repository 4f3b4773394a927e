package ir.bellenor.activities;

/**
 * One product of an exit-page tab: its list position, title, link and image URL.
 */
public class ProductItem {
	public int position;
	public String title;
	public String packageName;
	public String imageUrl;

	public ProductItem(int position, String title, String packageName, String imageUrl) {
		this.position = position;
		this.title = title;
		this.packageName = packageName;
		this.imageUrl = imageUrl;
	}
}
