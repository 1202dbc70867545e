package app.codec;

public final class MessageBuilder extends GeneratedBuilder {

    // Picks the default instance of the message kind this builder is made for.
    private static GeneratedMessage defaultInstanceFor(int kind)
    {
        switch (kind)
        {
            case 2:
                return RecordMessage.getDefaultInstance();
            case 3:
                return SettingsMessage.getDefaultInstance();
            case 4:
                return DetailMessage.getDefaultInstance();
            case 5:
                return SummaryMessage.getDefaultInstance();
            case 6:
                return EntryMessage.getDefaultInstance();
            case 7:
                return InfoMessage.getDefaultInstance();
            case 8:
                return StateMessage.getDefaultInstance();
            case 9:
                return StatusMessage.getDefaultInstance();
            case 10:
                return ValueMessage.getDefaultInstance();
            default:
                return FallbackMessage.getDefaultInstance();
        }
    }

    public MessageBuilder(int dispatch) {
        super(defaultInstanceFor(dispatch));
    }

    public MessageBuilder() {

        super(RootMessage.getDefaultInstance());
    }
}
