package app.codec;

public final class ProtoBuilderFactory extends ProtoBuilderBase {
	public ProtoBuilderFactory() {
		super(ConfigProto.getDefaultInstance());
	}

	public ProtoBuilderFactory(int type) {
		super(defaultInstanceFor(type));
	}

	// Default message instance for each builder type
	public static GeneratedMessage defaultInstanceFor(int type) {
		switch (type) {
			case 2:
				return SessionProto.getDefaultInstance();
			case 3:
				return TrackEntryProto.getDefaultInstance();
			case 4:
				return RecordProto.getDefaultInstance();
			case 5:
				return ProtoStreamMessage.getDefaultInstance();
			case 6:
				return DetailProto.getDefaultInstance();
			case 7:
				return TrackListProto.getDefaultInstance();
			case 8:
				return ReportProto.getDefaultInstance();
			case 9:
				return SummaryProto.getDefaultInstance();
			default:
				return ProtoAckMessage.getDefaultInstance();
		}
	}
}
