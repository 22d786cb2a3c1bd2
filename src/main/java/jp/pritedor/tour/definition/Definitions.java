package jp.pritedor.tour.definition;

/**
 * The app's shared enumerations and type codes.
 */
public final class Definitions {

    private Definitions() {
    }

    /** Outcome of a repository or network step. */
    public enum ResultCode {
        Success,
        InternalError,
        NetworkError,
        NoInternetError,
        TimeoutError,
        NotDataError,
        DataBaseError
    }

    /** Judgement of the registered credit card; stored by name in CreditCard.status. */
    public enum CreditCardError {
        VALID,
        INVALID,
        EXPIRED,
        DELETED,
        COMMUNICATION_ERROR,
        SERVER_ERROR,
        REFERENCE_ERROR
    }

    /** The screen that asks for a card check (sent to the server as its name). */
    public enum CreditCardEvent {
        TOP,
        QRCODE,
        CREDIT_CARD_LOADING,
        CREDIT_CARD_REGISTER
    }

    /**
     * Resource kinds as int codes. The file kinds (IMAGE, MOVIE, AUDIO, DATA, ARCHIVE) choose the
     * server directory in ResourceUtils.getResourcePath; the content kinds are the file kind
     * their files are: stage, goods and sales-schedule resources are images, dictionaries data.
     */
    public static final class ResourceType {
        public static final int IMAGE = 1;
        public static final int MOVIE = 2;
        public static final int AUDIO = 3;
        public static final int DATA = 4;
        public static final int ARCHIVE = 5;

        public static final int GoodsImage = IMAGE;
        public static final int STAGE = IMAGE;
        public static final int GOODS = IMAGE;
        public static final int SALES_SCHEDULE = IMAGE;
        public static final int DICTIONARY = DATA;

        private ResourceType() {
        }
    }

    /**
     * State of the resource update run as int codes (TourPresenter2.getState()). The drawer's
     * DOWNLOADING / COMPLETED are the update run's LOADING / READY.
     */
    public static final class Mode {
        public static final int LOADING = 0;
        public static final int READY = 1;
        public static final int Error = 2;

        public static final int DOWNLOADING = LOADING;
        public static final int COMPLETED = READY;

        private Mode() {
        }
    }

    /** Row kinds of the goods image pager and lists. */
    public enum GoodsKind {
        Category,
        CategoryGoods,
        NonCategoryGoods
    }
}
