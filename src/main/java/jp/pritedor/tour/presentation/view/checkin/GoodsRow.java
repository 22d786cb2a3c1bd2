package jp.pritedor.tour.presentation.view.checkin;

/**
 * One walkthrough page: a drawable id with its title and subtitle texts. WalkthroughFragment
 * reads the three fields into its arguments.
 */
public final class GoodsRow {
    public int imageId;
    public String mainTitle;
    public String subTitle;

    public GoodsRow(int imageId, String mainTitle, String subTitle) {
        this.imageId = imageId;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
