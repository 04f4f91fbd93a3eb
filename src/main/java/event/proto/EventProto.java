/*
 * Defines three protocol buffer message types, their builders and parsers, and the file descriptor
 * that describes them. EventReport holds one Context and one Event as optional sub-messages, and
 * Event carries a string-to-string map. Each message reads itself from a CodedInputStream in a tag
 * loop, writes only non-default fields in writeTo, and caches its serialized size and hash.
 * Builders collect values, merge other messages by overwriting only non-empty or non-zero fields,
 * and copy their state into a new message in buildPartial. The static descriptors must be built in
 * order: the file descriptor first, then each message descriptor looked up from it by index.
 */
package event.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Parser;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Holder for the shared schema objects and the three nested message classes; it is abstract and
 * has only static members, so it is never instantiated. Every descriptor accessor here returns one
 * of the static fields below, which are filled once when the class is initialized.
 */
public abstract class EventProto {

    /**
     * Built from the serialized schema text with an empty dependency array, so the schema refers
     * to no other file. Every descriptor and accessor table below is read from this value, and
     * Java runs static initializers in textual order, so this field must stay above them or
     * getDescriptor() would return null while they are being set.
     */
    public static Descriptors.FileDescriptor fileDescriptor =
            Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                    new String[]{
                            "\n\013event.proto\022\005event\"P\n\013EventReport\022\037\n\007c" +
                            "ontext\030\001 \001(\0132\016.event.Context\022 \n\nevent_in" +
                            "fo\030\002 \001(\0132\014.event.Event\"\355\004\n\007Context\022\020\n\010ap" +
                            "p_name\030\001 \001(\t\022\023\n\013app_version\030\002 \001(\t\022\025\n\rbui" +
                            "ld_version\030\003 \001(\005\022\023\n\013app_channel\030\004 \001(\t\022\022\n" +
                            "\nextra_info\030\005 \001(\t\022\021\n\tdevice_id\030\013 \001(\t\022\020\n\010" +
                            "platform\030\014 \001(\t\022\022\n\nos_version\030\r \001(\t\022\027\n\017os" +
                            "_version_code\030\016 \001(\t\022\022\n\ndevice_abi\030\017 \001(\t\022" +
                            "\024\n\014device_brand\030\020 \001(\t\022\024\n\014device_model\030\021 " +
                            "\001(\t\022\024\n\014device_level\030\022 \001(\005\022\024\n\014project_nam" +
                            "e\030\025 \001(\t\022\027\n\017project_version\030\026 \001(\t\022\024\n\014matc" +
                            "hed_path\030\027 \001(\t\022\r\n\005route\030\030 \001(\t\022\022\n\nuser_ag" +
                            "ent\030\031 \001(\t\022\017\n\007user_id\030\037 \001(\t\022\025\n\ruser_group" +
                            "_id\030  \001(\t\022\024\n\014network_type\030) \001(\t\022\023\n\013extra" +
                            "_flags\030* \001(\t\022\027\n\017network_quality\030+ \001(\t\022\r\n" +
                            "\005state\0303 \001(\t\022\023\n\013extra_value\0304 \001(\t\022\020\n\010sta" +
                            "rt_id\030= \001(\t\022\022\n\nsession_id\030> \001(\t\022\021\n\tlaunc" +
                            "h_id\030? \001(\t\022\020\n\010app_mode\030@ \001(\005\022\020\n\010data_env" +
                            "\030G \001(\t\"\317\001\n\005Event\022\020\n\010event_id\030\001 \001(\t\022\021\n\tev" +
                            "ent_seq\030\002 \001(\005\022\022\n\nevent_time\030\003 \001(\003\022\022\n\neve" +
                            "nt_name\030\013 \001(\t\022\026\n\016container_type\030\014 \001(\t\022/\n" +
                            "\nevent_data\030\r \003(\0132\033.event.Event.EventDat" +
                            "aEntry\0320\n\016EventDataEntry\022\013\n\003key\030\001 \001(\t\022\r\n" +
                            "\005value\030\002 \001(\t:\0028\001B\031\n\013event.protoB\nEventPr" +
                            "otob\006proto3"},
                    new Descriptors.FileDescriptor[]{});
    /**
     * Message types are looked up by position in the serialized schema: index 0 here, 1 for
     * Context and 2 for Event. If the order of messages in that schema changed, each lookup would
     * silently return a different type.
     */
    public static final Descriptors.Descriptor internal_static_event_EventReport_descriptor =
            (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    /**
     * The names are camel-case forms of the fields, in schema order, and the library uses them to
     * find the accessors for reflective field access; a name that does not match an accessor
     * breaks that access rather than normal parsing or writing.
     */
    public static final GeneratedMessageV3.FieldAccessorTable
            internal_static_event_EventReport_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                    internal_static_event_EventReport_descriptor,
                    new String[]{
                            "Context", "EventInfo",});
    /**
     * Second message type in the schema, used by Context.getDescriptor and
     * ContextBuilder.getDescriptorForType.
     */
    public static final Descriptors.Descriptor internal_static_event_Context_descriptor =
            (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
    /**
     * Thirty names, one per Context field in field-number order; the count and order must match
     * the fields that the Context descriptor declares.
     */
    public static final GeneratedMessageV3.FieldAccessorTable
            internal_static_event_Context_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                    internal_static_event_Context_descriptor,
                    new String[]{
                            "AppName", "AppVersion", "BuildVersion", "AppChannel", "ExtraInfo", "DeviceId", "Platform", "OsVersion", "OsVersionCode", "DeviceAbi", "DeviceBrand", "DeviceModel", "DeviceLevel", "ProjectName", "ProjectVersion", "MatchedPath", "Route", "UserAgent", "UserId", "UserGroupId", "NetworkType", "ExtraFlags", "NetworkQuality", "State", "ExtraValue", "StartId", "SessionId", "LaunchId", "AppMode", "DataEnv",});
    /**
     * Third message type in the schema; its nested types supply the map entry descriptor read just
     * below.
     */
    public static final Descriptors.Descriptor internal_static_event_Event_descriptor =
            (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
    /**
     * EventData names the map field, which reflective access treats as a map rather than a plain
     * repeated field.
     */
    public static final GeneratedMessageV3.FieldAccessorTable
            internal_static_event_Event_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                    internal_static_event_Event_descriptor,
                    new String[]{
                            "EventId", "EventSeq", "EventTime", "EventName", "ContainerType", "EventData",});
    /**
     * First nested type of Event, the synthetic key/value entry type of the event data map;
     * DataEntryHolder builds its default entry from this descriptor, so this line must run before
     * that holder is first used.
     */
    public static final Descriptors.Descriptor internal_static_event_Event_DataEntry_descriptor =
            (Descriptors.Descriptor) internal_static_event_Event_descriptor.getNestedTypes().get(0);
    /**
     * Key and Value are the two fields of each map entry, both strings.
     */
    public static final GeneratedMessageV3.FieldAccessorTable
            internal_static_event_Event_DataEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                    internal_static_event_Event_DataEntry_descriptor,
                    new String[]{
                            "Key", "Value",});

    /**
     * Returns the cached EventReport descriptor; all four descriptor getters just read fields set
     * during class initialization, so they cost nothing per call.
     */
    public static Descriptors.Descriptor
    getEventReportDescriptor() {
        return internal_static_event_EventReport_descriptor;
    }

    public static Descriptors.Descriptor
    getContextDescriptor() {
        return internal_static_event_Context_descriptor;
    }

    public static Descriptors.Descriptor
    getEventDescriptor() {
        return internal_static_event_Event_descriptor;
    }

    public static Descriptors.Descriptor
    getEventDataEntryDescriptor() {
        return internal_static_event_Event_DataEntry_descriptor;
    }

    /**
     * Entry point to the whole schema; the static field initializers above call it, which is why
     * fileDescriptor has to be assigned before them.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Top-level report message with two optional sub-messages: field 1 holds a Context and field 2
     * an Event. A null reference means the field was never set, which hasContext and hasEvent
     * report and which writeTo uses to skip the field.
     */
    public static final class EventReport extends
            GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared empty instance with both sub-messages null; toBuilder and mergeEventReport
         * compare against it by identity to skip work.
         */
        public static final EventReport DEFAULT_INSTANCE;
        /**
         * Each parse creates a new EventReport through the parsing constructor; parsePartialFrom
         * itself does no isInitialized check.
         */
        public static final Parser
                PARSER = new AbstractParser() {
            @java.lang.Override
            public EventReport
            parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new EventReport(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new EventReport();
        }

        /**
         * Null means absent; getContext substitutes Context's default instance so callers never
         * see null.
         */
        public Context context;
        public Event event;
        /**
         * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0
         * means not initialized.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Parsing constructor: starts from the empty state of the no-arg constructor and fills
         * fields while reading tags until the stream ends. On a parse error it attaches itself as
         * the unfinished message, so a caller can inspect what was read before the failure.
         */
        public EventReport(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any byte is read; callers that have no extensions
            // pass an empty registry.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields whose tags this message does not know, so they survive a round trip
            // through parse and writeTo.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                // Reads fields by tag until the end of the input; a sub-message read again is merged.
                boolean done = false;
                while (!done) {
                    // A tag packs field number and wire type as (number << 3) | type; readTag
                    // returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 = 8, plus
                        // 2 gives 10.
                        case 10: {
                            Context.ContextBuilder subBuilder = null;
                            // If field 1 already appeared earlier in the same input, the earlier
                            // value is kept in a builder so that the new occurrence merges into it
                            // instead of replacing it.
                            if (context != null) {
                                subBuilder = context.toBuilder();
                            }
                            context = (Context) input.readMessage(
                                    Context.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                // Merging keeps the earlier value's fields unless the new
                                // occurrence has non-empty or non-zero values for them, which then
                                // win.
                                subBuilder.mergeContext(context);
                                context = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Tag 18 is field 2, length-delimited: 2 << 3 = 16, plus 2 gives 18; it is
                        // handled the same way as the Context case above.
                        case 18: {
                            Event.EventBuilder subBuilder = null;
                            if (event != null) {
                                subBuilder = event.toBuilder();
                            }
                            event = (Event) input.readMessage(Event.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeEvent(event);
                                event = subBuilder.buildPartial();
                            }

                            break;
                        }
                        default: {
                            // Any other tag is stored in unknownFields; parseUnknownField returns
                            // false on an end-group tag, which also stops the loop.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception before rethrowing it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers only have to handle
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partly parsed message has its
                // unknown fields set.
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Used by buildPartial; the superclass takes the builder's state, and the builder then
         * assigns context and event directly.
         */
        public EventReport(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves context and event null; this is how DEFAULT_INSTANCE gets its empty state.
         */
        public EventReport() {
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return EventProto.getEventReportDescriptor();
        }

        public static EventReport
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder, which returns a fresh empty builder because of
         * the identity check there.
         */
        public static EventReportBuilder
        newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @java.lang.Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * There are no required fields, so the first call records 1 and returns true. Nothing in
         * this class stores 0, so the false branch only runs if code elsewhere writes that field.
         */
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public boolean hasContext() {
            return context != null;
        }

        /**
         * Never returns null: an absent field reads as the empty default Context, so use
         * hasContext to tell absent from empty.
         */
        public Context
        getContext() {
            return context == null ? Context.getDefaultInstance() : context;
        }

        public boolean hasEvent() {
            return event != null;
        }

        public Event
        getEvent() {
            return event == null ? Event.getDefaultInstance() : event;
        }

        /**
         * Compares presence before content, so a report with no Context is unequal to one holding
         * an empty Context. A non-EventReport argument falls through to the superclass equals, and
         * unknown fields are compared last.
         */
        public boolean equalsEventReport(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EventReport)) {
                return super.equals(obj);
            }
            EventReport other = (EventReport) obj;

            if (hasContext() != other.hasContext()) {
                return false;
            }
            if (hasContext()) {
                if (!getContext()
                        .equalsContext(other.getContext())) {
                    return false;
                }
            }
            if (hasEvent() != other.hasEvent()) {
                return false;
            }
            if (hasEvent()) {
                if (!getEvent()
                        .equalsEvent(other.getEvent())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Combines the descriptor hash, each present field's number and value hash, and the
         * unknown fields. The result is cached in memoizedHashCode, where 0 means not yet
         * computed, so a hash that happens to equal 0 is recomputed on each call.
         */
        public int
        computeHashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Fixed seed; adding the descriptor hash makes messages of different types with the
            // same contents hash apart.
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            if (hasContext()) {
                // Mixing in the field number (1 here) before the value keeps an equal value in a
                // different field from giving the same hash; int arithmetic wraps on overflow,
                // which is harmless here.
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getContext().computeHashCode();
            }
            if (hasEvent()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getEvent().computeHashCode();
            }
            // Unknown fields are mixed in last with their own multiplier, so two reports differing
            // only in unrecognized data hash differently.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The default instance gets a plain empty builder; any other instance is copied in through
         * mergeEventReport, so each present sub-message lands in the builder.
         */
        public EventReportBuilder
        toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new EventReportBuilder() : new EventReportBuilder()
                    .mergeEventReport(this);
        }

        /**
         * The parent argument is ignored; every builder made here is standalone.
         */
        @java.lang.Override
        protected EventReportBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new EventReportBuilder();
        }

        @java.lang.Override
        public EventReportBuilder newBuilderForType() {
            return newBuilder();
        }

        @java.lang.Override
        public EventReport getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes field 1 then field 2, then the unknown fields, so the output order is fixed. A
         * present but empty sub-message is still written as a tag and a zero length, while an
         * absent one writes nothing.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (context != null) {
                output.writeMessage(1, getContext());
            }
            if (event != null) {
                output.writeMessage(2, getEvent());
            }
            unknownFields.writeTo(output);
        }

        /**
         * Caches the byte count in memoizedSize, where -1 means not yet computed. The fields it
         * counts and their conditions must match writeTo exactly, or the length prefixes written
         * by enclosing messages would be wrong.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (context != null) {
                // Counts the tag, the length prefix and the nested message bytes; for an empty
                // Context that is 1 byte for the tag plus 1 for the zero length, so 2 bytes.
                size += CodedOutputStream.computeMessageSize(1, getContext());
            }
            if (event != null) {
                size += CodedOutputStream.computeMessageSize(2, getEvent());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Mutable builder for EventReport: it holds sub-message references and merges into them,
         * and buildPartial copies them into a new message.
         */
        public static final class EventReportBuilder extends
                GeneratedMessageV3.Builder<EventReportBuilder> implements MessageOrBuilder {
            /**
             * Working value for field 1; null means unset. It is used whenever contextBuilder is
             * null, which is the only case any method here creates.
             */
            public Context context;
            /**
             * Optional nested builder for field 1; when it is non-null the setters, merges and
             * buildPartial route through it instead of the context field.
             */
            public SingleFieldBuilderV3
                    contextBuilder;
            public Event event;
            public SingleFieldBuilderV3
                    eventBuilder;

            public EventReportBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @java.lang.Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return EventProto.getEventReportDescriptor();
            }

            @java.lang.Override
            public EventReport getDefaultInstanceForType() {
                return EventReport.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check; because
             * EventReport.isInitialized returns true here, the exception path does not run for
             * messages built by this builder.
             */
            public EventProto.EventReport
            build() {
                EventProto.EventReport result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message first, so the superclass copies the builder's unknown fields,
             * and then assigns each sub-message from either the nested builder or the plain field.
             * The sub-message references are shared with the builder, not copied.
             */
            public EventProto.EventReport
            buildPartial() {
                EventReport result = new EventProto.EventReport(this);
                if (contextBuilder == null) {
                    result.context = context;
                } else {
                    result.context = (Context) contextBuilder.build();
                }
                if (eventBuilder == null) {
                    result.event = event;
                } else {
                    result.event = (Event) eventBuilder.build();
                }
                // Notifies the Builder base class that a message has been built from this
                // builder's state.
                onBuilt();
                return result;
            }

            /**
             * Delegates to the superclass clone and narrows the return type.
             */
            @java.lang.Override
            public EventReportBuilder
            clone() {
                return (EventReportBuilder) super.clone();
            }

            /**
             * Returns the same copy as clone, typed as Object.
             */
            public java.lang.Object
            cloneAsObject() {
                return clone();
            }

            /**
             * Merges another report into this builder: present sub-messages are merged field by
             * field, absent ones leave this builder unchanged, and unknown fields are added.
             */
            public EventReportBuilder
            mergeEventReport(
                    EventReport other) {
                // Merging the empty default changes nothing, so the method returns before calling
                // onChanged.
                if (other == EventReport.getDefaultInstance()) {
                    return this;
                }
                // Only a present Context is merged; hasContext is checked because getContext would
                // return a non-null default even when the field is absent.
                if (other.hasContext()) {
                    mergeContext(other.getContext());
                }
                if (other.hasEvent()) {
                    mergeEvent(other.getEvent());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true: neither this message nor its sub-messages have required fields.
             */
            @java.lang.Override
            public final boolean
            isInitialized() {
                return true;
            }

            /**
             * Replaces field 1 outright, unlike mergeContext; null is rejected only on the
             * plain-field path, while the nested-builder path leaves null handling to setMessage.
             */
            public EventReportBuilder
            setContext(Context value) {
                if (contextBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    context = value;
                    onChanged();
                } else {
                    contextBuilder.setMessage(value);
                }

                return this;
            }

            /**
             * When a Context is already held, this builds a merged copy so the earlier Context
             * object is never modified. When none is held, the given value is adopted as is.
             */
            public EventReportBuilder
            mergeContext(Context value) {
                if (contextBuilder == null) {
                    if (context != null) {
                        // Example: the held Context has appName "a" and the incoming one has
                        // appName "" and userId "u"; the result keeps appName "a" and gains userId
                        // "u".
                        context = Context
                                .newBuilder(context)
                                .mergeContext(value)
                                .buildPartial();
                    } else {
                        context = value;
                    }
                    onChanged();
                } else {
                    contextBuilder.mergeFrom(value);
                }

                return this;
            }

            /**
             * Replaces field 2 outright; it rejects null in the same way as setContext.
             */
            public EventReportBuilder
            setEvent(Event value) {
                if (eventBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    event = value;
                    onChanged();
                } else {
                    eventBuilder.setMessage(value);
                }

                return this;
            }

            /**
             * Field 2 counterpart of mergeContext; the merge goes through a copy built from the
             * current Event, so the earlier instance is never modified.
             */
            public EventReportBuilder
            mergeEvent(Event value) {
                if (eventBuilder == null) {
                    if (event != null) {
                        event = Event.newBuilder(event)
                                .mergeEvent(value).buildPartial();
                    } else {
                        event = value;
                    }
                    onChanged();
                } else {
                    eventBuilder.mergeFrom(value);
                }

                return this;
            }

            /**
             * Overrides only to return EventReportBuilder, so chained calls keep their concrete
             * builder type.
             */
            @java.lang.Override
            public final EventReportBuilder
            mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (EventReportBuilder) super.mergeUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Flat message of 27 string and 3 int32 fields, all optional by proto3 rules, so an empty
     * string or zero means unset and is not written. Field numbers run from 1 to 71 with gaps, and
     * each getter, writeTo, getSerializedSize and mergeContext must use the same number and
     * condition for a field.
     */
    public static final class Context extends
            GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared instance with every string "" and every int 0; identity comparisons against it
         * let toBuilder and mergeContext skip work.
         */
        public static final Context
                DEFAULT_INSTANCE;
        /**
         * Also returned by parser(), which EventReport's parsing constructor passes to readMessage
         * for field 1.
         */
        public static final Parser
                PARSER = new AbstractParser() {
            @java.lang.Override
            public Context
            parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Context(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new Context();
        }

        /**
         * The three int fields default to 0 through Java's field defaults, which matches the
         * proto3 default, so the constructor does not set them.
         */
        public int appMode_;
        public int buildVersion_;
        public int deviceLevel_;
        /**
         * Each string field holds either a String or a ByteString; the getters turn a ByteString
         * into a String and store it back, and volatile makes that replacement visible to other
         * threads reading the field.
         */
        public volatile java.lang.Object appChannel_;
        public volatile java.lang.Object appName_;
        public volatile java.lang.Object appVersion_;
        public volatile java.lang.Object dataEnv_;
        public volatile java.lang.Object deviceAbi_;
        public volatile java.lang.Object deviceBrand_;
        public volatile java.lang.Object deviceId_;
        public volatile java.lang.Object deviceModel_;
        public volatile java.lang.Object extraFlags_;
        public volatile java.lang.Object extraInfo_;
        public volatile java.lang.Object extraValue_;
        public volatile java.lang.Object launchId_;
        public volatile java.lang.Object matchedPath_;
        public volatile java.lang.Object networkQuality_;
        public volatile java.lang.Object networkType_;
        public volatile java.lang.Object osVersionCode_;
        public volatile java.lang.Object osVersion_;
        public volatile java.lang.Object platform_;
        public volatile java.lang.Object projectName_;
        public volatile java.lang.Object projectVersion_;
        public volatile java.lang.Object route_;
        public volatile java.lang.Object sessionId_;
        public volatile java.lang.Object startId_;
        public volatile java.lang.Object state_;
        public volatile java.lang.Object userAgent_;
        public volatile java.lang.Object userGroupId_;
        public volatile java.lang.Object userId_;
        /**
         * Same tri-state cache as in EventReport: -1 means not yet checked, 1 means initialized.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Reads Context fields from a length-limited stream until the tag is 0. A repeated field
         * simply overwrites the earlier value, since scalar fields keep the last occurrence.
         */
        public Context(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front, as in the other messages.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                // Reads fields by tag until the end of the input.
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the end of the stream or of the enclosing message's length
                        // limit.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 as a length-delimited string; readStringRequireUtf8
                        // throws InvalidProtocolBufferException on bytes that are not valid UTF-8.
                        case 10: {
                            java.lang.String s = input.readStringRequireUtf8();

                            appName_ = s;
                            break;
                        }
                        // Tag 18 is field 2: 2 << 3 = 16, plus wire type 2.
                        case 18: {
                            java.lang.String s = input.readStringRequireUtf8();

                            appVersion_ = s;
                            break;
                        }
                        // Tag 24 is field 3 with wire type 0 (varint): 3 << 3 = 24, plus 0.
                        case 24: {

                            // readInt32 reads a varint and keeps the low 32 bits; a negative value
                            // arrives as a 10-byte varint.
                            buildVersion_ = input.readInt32();
                            break;
                        }
                        // Tag 34 is field 4: 4 << 3 = 32, plus 2.
                        case 34: {
                            java.lang.String s = input.readStringRequireUtf8();

                            appChannel_ = s;
                            break;
                        }
                        // Tag 42 is field 5: 5 << 3 = 40, plus 2.
                        case 42: {
                            java.lang.String s = input.readStringRequireUtf8();

                            extraInfo_ = s;
                            break;
                        }
                        // Tag 90 is field 11: 11 << 3 = 88, plus 2. Fields 6 to 10 are not
                        // declared, so their tags reach the default branch.
                        case 90: {
                            java.lang.String s = input.readStringRequireUtf8();

                            deviceId_ = s;
                            break;
                        }
                        // Tag 98 is field 12: 12 << 3 = 96, plus 2.
                        case 98: {
                            java.lang.String s = input.readStringRequireUtf8();

                            platform_ = s;
                            break;
                        }
                        // Tag 106 is field 13: 13 << 3 = 104, plus 2.
                        case 106: {
                            java.lang.String s = input.readStringRequireUtf8();

                            osVersion_ = s;
                            break;
                        }
                        // Tag 114 is field 14: 14 << 3 = 112, plus 2.
                        case 114: {
                            java.lang.String s = input.readStringRequireUtf8();

                            osVersionCode_ = s;
                            break;
                        }
                        // Tag 122 is field 15: 15 << 3 = 120, plus 2.
                        case 122: {
                            java.lang.String s = input.readStringRequireUtf8();

                            deviceAbi_ = s;
                            break;
                        }
                        // Tag 130 is field 16: 16 << 3 = 128, plus 2. From here on the tag no
                        // longer fits in 7 bits, so it takes two bytes on the wire, though readTag
                        // returns the plain int.
                        case 130: {
                            java.lang.String s = input.readStringRequireUtf8();

                            deviceBrand_ = s;
                            break;
                        }
                        // Tag 138 is field 17: 17 << 3 = 136, plus 2.
                        case 138: {
                            java.lang.String s = input.readStringRequireUtf8();

                            deviceModel_ = s;
                            break;
                        }
                        // Tag 144 is field 18 as a varint: 18 << 3 = 144, plus 0.
                        case 144: {

                            deviceLevel_ = input.readInt32();
                            break;
                        }
                        // Tag 170 is field 21: 21 << 3 = 168, plus 2.
                        case 170: {
                            java.lang.String s = input.readStringRequireUtf8();

                            projectName_ = s;
                            break;
                        }
                        // Tag 178 is field 22: 22 << 3 = 176, plus 2.
                        case 178: {
                            java.lang.String s = input.readStringRequireUtf8();

                            projectVersion_ = s;
                            break;
                        }
                        // Tag 186 is field 23: 23 << 3 = 184, plus 2.
                        case 186: {
                            java.lang.String s = input.readStringRequireUtf8();

                            matchedPath_ = s;
                            break;
                        }
                        // Tag 194 is field 24: 24 << 3 = 192, plus 2.
                        case 194: {
                            java.lang.String s = input.readStringRequireUtf8();

                            route_ = s;
                            break;
                        }
                        // Tag 202 is field 25: 25 << 3 = 200, plus 2.
                        case 202: {
                            java.lang.String s = input.readStringRequireUtf8();

                            userAgent_ = s;
                            break;
                        }
                        // Tag 250 is field 31: 31 << 3 = 248, plus 2.
                        case 250: {
                            java.lang.String s = input.readStringRequireUtf8();

                            userId_ = s;
                            break;
                        }
                        // Tag 258 is field 32: 32 << 3 = 256, plus 2.
                        case 258: {
                            java.lang.String s = input.readStringRequireUtf8();

                            userGroupId_ = s;
                            break;
                        }
                        // Tag 330 is field 41: 41 << 3 = 328, plus 2.
                        case 330: {
                            java.lang.String s = input.readStringRequireUtf8();

                            networkType_ = s;
                            break;
                        }
                        // Tag 338 is field 42: 42 << 3 = 336, plus 2.
                        case 338: {
                            java.lang.String s = input.readStringRequireUtf8();

                            extraFlags_ = s;
                            break;
                        }
                        // Tag 346 is field 43: 43 << 3 = 344, plus 2.
                        case 346: {
                            java.lang.String s = input.readStringRequireUtf8();

                            networkQuality_ = s;
                            break;
                        }
                        // Tag 410 is field 51: 51 << 3 = 408, plus 2.
                        case 410: {
                            java.lang.String s = input.readStringRequireUtf8();

                            state_ = s;
                            break;
                        }
                        // Tag 418 is field 52: 52 << 3 = 416, plus 2.
                        case 418: {
                            java.lang.String s = input.readStringRequireUtf8();

                            extraValue_ = s;
                            break;
                        }
                        // Tag 490 is field 61: 61 << 3 = 488, plus 2.
                        case 490: {
                            java.lang.String s = input.readStringRequireUtf8();

                            startId_ = s;
                            break;
                        }
                        // Tag 498 is field 62: 62 << 3 = 496, plus 2.
                        case 498: {
                            java.lang.String s = input.readStringRequireUtf8();

                            sessionId_ = s;
                            break;
                        }
                        // Tag 506 is field 63: 63 << 3 = 504, plus 2.
                        case 506: {
                            java.lang.String s = input.readStringRequireUtf8();

                            launchId_ = s;
                            break;
                        }
                        // Tag 512 is field 64 as a varint: 64 << 3 = 512, plus 0.
                        case 512: {

                            appMode_ = input.readInt32();
                            break;
                        }
                        // Tag 570 is field 71: 71 << 3 = 568, plus 2.
                        case 570: {
                            java.lang.String s = input.readStringRequireUtf8();

                            dataEnv_ = s;
                            break;
                        }
                        default: {
                            // A declared field arriving with an unexpected wire type also lands
                            // here, because its tag value differs from the cases above; it is kept
                            // as an unknown field.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read Context so the caller can still see the fields read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the partial message always has an unknown-field set
                // rather than a stale one.
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Used by ContextBuilder.buildPartial, which assigns every field right after this call, so
         * the empty-string setup of the no-arg constructor is skipped here.
         */
        public Context(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Every string field starts as "" so getters never see null; the int fields need no setup.
         */
        public Context() {
            appName_ = "";
            appVersion_ = "";
            appChannel_ = "";
            extraInfo_ = "";
            deviceId_ = "";
            platform_ = "";
            osVersion_ = "";
            osVersionCode_ = "";
            deviceAbi_ = "";
            deviceBrand_ = "";
            deviceModel_ = "";
            projectName_ = "";
            projectVersion_ = "";
            matchedPath_ = "";
            route_ = "";
            userAgent_ = "";
            userId_ = "";
            userGroupId_ = "";
            networkType_ = "";
            extraFlags_ = "";
            networkQuality_ = "";
            state_ = "";
            extraValue_ = "";
            startId_ = "";
            sessionId_ = "";
            launchId_ = "";
            dataEnv_ = "";
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return EventProto.getContextDescriptor();
        }

        public static Context
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static access to the shared parser; EventReport passes it to readMessage when decoding
         * field 1.
         */
        public static Parser
        parser() {
            return PARSER;
        }

        /**
         * Returns a fresh empty builder, since toBuilder on the default instance skips the merge.
         */
        public static ContextBuilder
        newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty and non-zero fields into a new builder; fields left
         * empty or zero in the prototype stay at their defaults either way.
         */
        public static ContextBuilder
        newBuilder(
                Context prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeContext(prototype);
        }

        @java.lang.Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * No required fields, so the cache goes from -1 to 1 on the first call and stays there.
         */
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * If the field holds a String it is returned directly; if it holds a ByteString it is
         * decoded as UTF-8 and the String is stored back, so later calls skip decoding. The
         * parsing constructor and the builder setters store Strings, so the decode branch only
         * runs for a ByteString placed in the field some other way.
         */
        public java.lang.String
        getAppName() {
            java.lang.Object ref = appName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                appName_ = s;
                return s;
            }
        }

        /**
         * Same lazy decode-and-cache as getAppName, for field 2.
         */
        public java.lang.String
        getAppVersion() {
            java.lang.Object ref = appVersion_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                appVersion_ = s;
                return s;
            }
        }

        /**
         * Plain int read; 0 means unset and is not written by writeTo.
         */
        public int
        getBuildVersion() {
            return buildVersion_;
        }

        /**
         * Lazy decode-and-cache for field 4; mergeContext calls it to test emptiness before
         * copying the raw field.
         */
        public java.lang.String
        getAppChannel() {
            java.lang.Object ref = appChannel_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                appChannel_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 5.
         */
        public java.lang.String
        getExtraInfo() {
            java.lang.Object ref = extraInfo_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                extraInfo_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 11; equalsContext and computeHashCode both read the
         * field through this getter.
         */
        public java.lang.String
        getDeviceId() {
            java.lang.Object ref = deviceId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                deviceId_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 12.
         */
        public java.lang.String
        getPlatform() {
            java.lang.Object ref = platform_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                platform_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 13.
         */
        public java.lang.String
        getOsVersion() {
            java.lang.Object ref = osVersion_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                osVersion_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 14, stored apart from osVersion in field 13.
         */
        public java.lang.String
        getOsVersionCode() {
            java.lang.Object ref = osVersionCode_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                osVersionCode_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 15.
         */
        public java.lang.String
        getDeviceAbi() {
            java.lang.Object ref = deviceAbi_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                deviceAbi_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 16.
         */
        public java.lang.String
        getDeviceBrand() {
            java.lang.Object ref = deviceBrand_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                deviceBrand_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 17.
         */
        public java.lang.String
        getDeviceModel() {
            java.lang.Object ref = deviceModel_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                deviceModel_ = s;
                return s;
            }
        }

        /**
         * Plain int read of field 18.
         */
        public int
        getDeviceLevel() {
            return deviceLevel_;
        }

        /**
         * Lazy decode-and-cache for field 21.
         */
        public java.lang.String
        getProjectName() {
            java.lang.Object ref = projectName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                projectName_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 22.
         */
        public java.lang.String
        getProjectVersion() {
            java.lang.Object ref = projectVersion_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                projectVersion_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 23.
         */
        public java.lang.String
        getMatchedPath() {
            java.lang.Object ref = matchedPath_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                matchedPath_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 24.
         */
        public java.lang.String
        getRoute() {
            java.lang.Object ref = route_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                route_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 25.
         */
        public java.lang.String
        getUserAgent() {
            java.lang.Object ref = userAgent_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                userAgent_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 31.
         */
        public java.lang.String
        getUserId() {
            java.lang.Object ref = userId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 32.
         */
        public java.lang.String
        getUserGroupId() {
            java.lang.Object ref = userGroupId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                userGroupId_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 41.
         */
        public java.lang.String
        getNetworkType() {
            java.lang.Object ref = networkType_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                networkType_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 42.
         */
        public java.lang.String
        getExtraFlags() {
            java.lang.Object ref = extraFlags_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                extraFlags_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 43.
         */
        public java.lang.String
        getNetworkQuality() {
            java.lang.Object ref = networkQuality_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                networkQuality_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 51.
         */
        public java.lang.String
        getState() {
            java.lang.Object ref = state_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                state_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 52.
         */
        public java.lang.String
        getExtraValue() {
            java.lang.Object ref = extraValue_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                extraValue_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 61.
         */
        public java.lang.String
        getStartId() {
            java.lang.Object ref = startId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                startId_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 62.
         */
        public java.lang.String
        getSessionId() {
            java.lang.Object ref = sessionId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 63.
         */
        public java.lang.String
        getLaunchId() {
            java.lang.Object ref = launchId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                launchId_ = s;
                return s;
            }
        }

        /**
         * Plain int read of field 64.
         */
        public int
        getAppMode() {
            return appMode_;
        }

        /**
         * Lazy decode-and-cache for field 71, the highest field number in Context.
         */
        public java.lang.String
        getDataEnv() {
            java.lang.Object ref = dataEnv_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                dataEnv_ = s;
                return s;
            }
        }

        /**
         * Compares all thirty fields in field-number order and returns false at the first
         * difference; strings are compared by content through the getters, so a String and a
         * ByteString with the same UTF-8 text compare equal. There is no presence to compare,
         * because proto3 scalars have none.
         */
        public boolean equalsContext(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Context)) {
                // A non-Context argument falls through to the superclass equals rather than
                // returning false directly.
                return super.equals(obj);
            }
            Context other = (Context) obj;

            if (!getAppName()
                    .equals(other.getAppName())) {
                return false;
            }
            if (!getAppVersion()
                    .equals(other.getAppVersion())) {
                return false;
            }
            if (getBuildVersion()
                    != other.getBuildVersion()) {
                return false;
            }
            if (!getAppChannel()
                    .equals(other.getAppChannel())) {
                return false;
            }
            if (!getExtraInfo()
                    .equals(other.getExtraInfo())) {
                return false;
            }
            if (!getDeviceId()
                    .equals(other.getDeviceId())) {
                return false;
            }
            if (!getPlatform()
                    .equals(other.getPlatform())) {
                return false;
            }
            if (!getOsVersion()
                    .equals(other.getOsVersion())) {
                return false;
            }
            if (!getOsVersionCode()
                    .equals(other.getOsVersionCode())) {
                return false;
            }
            if (!getDeviceAbi()
                    .equals(other.getDeviceAbi())) {
                return false;
            }
            if (!getDeviceBrand()
                    .equals(other.getDeviceBrand())) {
                return false;
            }
            if (!getDeviceModel()
                    .equals(other.getDeviceModel())) {
                return false;
            }
            if (getDeviceLevel()
                    != other.getDeviceLevel()) {
                return false;
            }
            if (!getProjectName()
                    .equals(other.getProjectName())) {
                return false;
            }
            if (!getProjectVersion()
                    .equals(other.getProjectVersion())) {
                return false;
            }
            if (!getMatchedPath()
                    .equals(other.getMatchedPath())) {
                return false;
            }
            if (!getRoute()
                    .equals(other.getRoute())) {
                return false;
            }
            if (!getUserAgent()
                    .equals(other.getUserAgent())) {
                return false;
            }
            if (!getUserId()
                    .equals(other.getUserId())) {
                return false;
            }
            if (!getUserGroupId()
                    .equals(other.getUserGroupId())) {
                return false;
            }
            if (!getNetworkType()
                    .equals(other.getNetworkType())) {
                return false;
            }
            if (!getExtraFlags()
                    .equals(other.getExtraFlags())) {
                return false;
            }
            if (!getNetworkQuality()
                    .equals(other.getNetworkQuality())) {
                return false;
            }
            if (!getState()
                    .equals(other.getState())) {
                return false;
            }
            if (!getExtraValue()
                    .equals(other.getExtraValue())) {
                return false;
            }
            if (!getStartId()
                    .equals(other.getStartId())) {
                return false;
            }
            if (!getSessionId()
                    .equals(other.getSessionId())) {
                return false;
            }
            if (!getLaunchId()
                    .equals(other.getLaunchId())) {
                return false;
            }
            if (getAppMode()
                    != other.getAppMode()) {
                return false;
            }
            if (!getDataEnv()
                    .equals(other.getDataEnv())) {
                return false;
            }
            // Unknown fields count too: two Contexts with equal known fields but different
            // unrecognized data are unequal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Unlike EventReport, every field is mixed in unconditionally, empty strings and zeros
         * included, so the order of these steps fixes the hash. The result is cached in
         * memoizedHashCode, with 0 meaning not yet computed.
         */
        public int
        computeHashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Same seed and descriptor mixing as the other messages, so hashes of different
            // message types diverge from the start.
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAppName().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getAppVersion().hashCode();
            hash = (37 * hash) + 3;
            // Int fields are added as their raw value; for example, with hash h and buildVersion 7
            // the step gives 53 * (37 * h + 3) + 7, wrapping on overflow.
            hash = (53 * hash) + getBuildVersion();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getAppChannel().hashCode();
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getExtraInfo().hashCode();
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getDeviceId().hashCode();
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getPlatform().hashCode();
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getOsVersion().hashCode();
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getOsVersionCode().hashCode();
            hash = (37 * hash) + 15;
            hash = (53 * hash) + getDeviceAbi().hashCode();
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getDeviceBrand().hashCode();
            hash = (37 * hash) + 17;
            hash = (53 * hash) + getDeviceModel().hashCode();
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getDeviceLevel();
            hash = (37 * hash) + 21;
            hash = (53 * hash) + getProjectName().hashCode();
            hash = (37 * hash) + 22;
            hash = (53 * hash) + getProjectVersion().hashCode();
            hash = (37 * hash) + 23;
            hash = (53 * hash) + getMatchedPath().hashCode();
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getRoute().hashCode();
            hash = (37 * hash) + 25;
            hash = (53 * hash) + getUserAgent().hashCode();
            hash = (37 * hash) + 31;
            hash = (53 * hash) + getUserId().hashCode();
            hash = (37 * hash) + 32;
            hash = (53 * hash) + getUserGroupId().hashCode();
            hash = (37 * hash) + 41;
            hash = (53 * hash) + getNetworkType().hashCode();
            hash = (37 * hash) + 42;
            hash = (53 * hash) + getExtraFlags().hashCode();
            hash = (37 * hash) + 43;
            hash = (53 * hash) + getNetworkQuality().hashCode();
            hash = (37 * hash) + 51;
            hash = (53 * hash) + getState().hashCode();
            hash = (37 * hash) + 52;
            hash = (53 * hash) + getExtraValue().hashCode();
            hash = (37 * hash) + 61;
            hash = (53 * hash) + getStartId().hashCode();
            hash = (37 * hash) + 62;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + 63;
            hash = (53 * hash) + getLaunchId().hashCode();
            hash = (37 * hash) + 64;
            hash = (53 * hash) + getAppMode();
            hash = (37 * hash) + 71;
            hash = (53 * hash) + getDataEnv().hashCode();
            // Unknown fields go in last, after all thirty declared fields.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The default instance yields an empty builder; any other instance is merged in, which
         * copies only its non-empty and non-zero fields.
         */
        public ContextBuilder
        toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new ContextBuilder() : new ContextBuilder()
                    .mergeContext(this);
        }

        /**
         * The parent is ignored; the builder is standalone.
         */
        @java.lang.Override
        protected ContextBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new ContextBuilder();
        }

        @java.lang.Override
        public ContextBuilder newBuilderForType() {
            return newBuilder();
        }

        @java.lang.Override
        public Context getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes fields in ascending field-number order and skips empty strings and zero ints,
         * which proto3 treats as unset. isStringEmpty handles both String and ByteString contents,
         * and unknown fields follow the declared ones.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(appName_)) {
                writeString(output, 1, appName_);
            }
            if (!isStringEmpty(appVersion_)) {
                writeString(output, 2, appVersion_);
            }
            // Zero is skipped: a reader gets 0 back for an absent field, so explicitly set zeros
            // are not preserved as present.
            if (buildVersion_ != 0) {
                output.writeInt32(3, buildVersion_);
            }
            if (!isStringEmpty(appChannel_)) {
                writeString(output, 4, appChannel_);
            }
            if (!isStringEmpty(extraInfo_)) {
                writeString(output, 5, extraInfo_);
            }
            if (!isStringEmpty(deviceId_)) {
                writeString(output, 11, deviceId_);
            }
            if (!isStringEmpty(platform_)) {
                writeString(output, 12, platform_);
            }
            if (!isStringEmpty(osVersion_)) {
                writeString(output, 13, osVersion_);
            }
            if (!isStringEmpty(osVersionCode_)) {
                writeString(output, 14, osVersionCode_);
            }
            if (!isStringEmpty(deviceAbi_)) {
                writeString(output, 15, deviceAbi_);
            }
            if (!isStringEmpty(deviceBrand_)) {
                writeString(output, 16, deviceBrand_);
            }
            if (!isStringEmpty(deviceModel_)) {
                writeString(output, 17, deviceModel_);
            }
            // Field 18 is written as a varint; a negative value takes 10 bytes plus the tag.
            if (deviceLevel_ != 0) {
                output.writeInt32(18, deviceLevel_);
            }
            if (!isStringEmpty(projectName_)) {
                writeString(output, 21, projectName_);
            }
            if (!isStringEmpty(projectVersion_)) {
                writeString(output, 22, projectVersion_);
            }
            if (!isStringEmpty(matchedPath_)) {
                writeString(output, 23, matchedPath_);
            }
            if (!isStringEmpty(route_)) {
                writeString(output, 24, route_);
            }
            if (!isStringEmpty(userAgent_)) {
                writeString(output, 25, userAgent_);
            }
            if (!isStringEmpty(userId_)) {
                writeString(output, 31, userId_);
            }
            if (!isStringEmpty(userGroupId_)) {
                writeString(output, 32, userGroupId_);
            }
            if (!isStringEmpty(networkType_)) {
                writeString(output, 41, networkType_);
            }
            if (!isStringEmpty(extraFlags_)) {
                writeString(output, 42, extraFlags_);
            }
            if (!isStringEmpty(networkQuality_)) {
                writeString(output, 43, networkQuality_);
            }
            if (!isStringEmpty(state_)) {
                writeString(output, 51, state_);
            }
            if (!isStringEmpty(extraValue_)) {
                writeString(output, 52, extraValue_);
            }
            if (!isStringEmpty(startId_)) {
                writeString(output, 61, startId_);
            }
            if (!isStringEmpty(sessionId_)) {
                writeString(output, 62, sessionId_);
            }
            if (!isStringEmpty(launchId_)) {
                writeString(output, 63, launchId_);
            }
            // Field 64 is written with a two-byte tag, since 512 does not fit in 7 bits.
            if (appMode_ != 0) {
                output.writeInt32(64, appMode_);
            }
            if (!isStringEmpty(dataEnv_)) {
                writeString(output, 71, dataEnv_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Must count the same fields under the same conditions as writeTo; cached in memoizedSize,
         * where -1 means not yet computed.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!isStringEmpty(appName_)) {
                // Example: appName "demo" counts 1 tag byte, 1 length byte and 4 data bytes, so 6.
                size += computeStringSize(1, appName_);
            }
            if (!isStringEmpty(appVersion_)) {
                size += computeStringSize(2, appVersion_);
            }
            if (buildVersion_ != 0) {
                // Example: buildVersion 300 counts 1 tag byte plus a 2-byte varint, so 3; a
                // negative value counts 1 plus 10.
                size += CodedOutputStream.computeInt32Size(3, buildVersion_);
            }
            if (!isStringEmpty(appChannel_)) {
                size += computeStringSize(4, appChannel_);
            }
            if (!isStringEmpty(extraInfo_)) {
                size += computeStringSize(5, extraInfo_);
            }
            if (!isStringEmpty(deviceId_)) {
                size += computeStringSize(11, deviceId_);
            }
            if (!isStringEmpty(platform_)) {
                size += computeStringSize(12, platform_);
            }
            if (!isStringEmpty(osVersion_)) {
                size += computeStringSize(13, osVersion_);
            }
            if (!isStringEmpty(osVersionCode_)) {
                size += computeStringSize(14, osVersionCode_);
            }
            if (!isStringEmpty(deviceAbi_)) {
                size += computeStringSize(15, deviceAbi_);
            }
            if (!isStringEmpty(deviceBrand_)) {
                // Field 16 has a two-byte tag, so deviceBrand "abc" counts 2 + 1 + 3 = 6 bytes.
                size += computeStringSize(16, deviceBrand_);
            }
            if (!isStringEmpty(deviceModel_)) {
                size += computeStringSize(17, deviceModel_);
            }
            if (deviceLevel_ != 0) {
                size += CodedOutputStream.computeInt32Size(18, deviceLevel_);
            }
            if (!isStringEmpty(projectName_)) {
                size += computeStringSize(21, projectName_);
            }
            if (!isStringEmpty(projectVersion_)) {
                size += computeStringSize(22, projectVersion_);
            }
            if (!isStringEmpty(matchedPath_)) {
                size += computeStringSize(23, matchedPath_);
            }
            if (!isStringEmpty(route_)) {
                size += computeStringSize(24, route_);
            }
            if (!isStringEmpty(userAgent_)) {
                size += computeStringSize(25, userAgent_);
            }
            if (!isStringEmpty(userId_)) {
                size += computeStringSize(31, userId_);
            }
            if (!isStringEmpty(userGroupId_)) {
                size += computeStringSize(32, userGroupId_);
            }
            if (!isStringEmpty(networkType_)) {
                size += computeStringSize(41, networkType_);
            }
            if (!isStringEmpty(extraFlags_)) {
                size += computeStringSize(42, extraFlags_);
            }
            if (!isStringEmpty(networkQuality_)) {
                size += computeStringSize(43, networkQuality_);
            }
            if (!isStringEmpty(state_)) {
                size += computeStringSize(51, state_);
            }
            if (!isStringEmpty(extraValue_)) {
                size += computeStringSize(52, extraValue_);
            }
            if (!isStringEmpty(startId_)) {
                size += computeStringSize(61, startId_);
            }
            if (!isStringEmpty(sessionId_)) {
                size += computeStringSize(62, sessionId_);
            }
            if (!isStringEmpty(launchId_)) {
                size += computeStringSize(63, launchId_);
            }
            if (appMode_ != 0) {
                size += CodedOutputStream.computeInt32Size(64, appMode_);
            }
            if (!isStringEmpty(dataEnv_)) {
                size += computeStringSize(71, dataEnv_);
            }
            // Unknown fields add their own serialized size, matching writeTo, which writes them
            // last.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Builder that mirrors Context's fields with the same empty-string defaults; setters
         * reject null strings, and buildPartial copies each field reference into a new Context.
         */
        public static final class ContextBuilder extends
                GeneratedMessageV3.Builder<ContextBuilder> implements MessageOrBuilder {
            /**
             * Int fields start at 0 and string fields at "", so a new builder builds a message
             * equal in content to the default instance.
             */
            public int appMode_;
            public java.lang.Object appChannel_ = "";
            public java.lang.Object appName_ = "";
            public java.lang.Object appVersion_ = "";
            public int buildVersion_;
            public java.lang.Object dataEnv_ = "";
            public java.lang.Object deviceAbi_ = "";
            public java.lang.Object deviceBrand_ = "";
            public java.lang.Object deviceId_ = "";
            public java.lang.Object deviceModel_ = "";
            public int deviceLevel_;
            public java.lang.Object extraFlags_ = "";
            public java.lang.Object extraInfo_ = "";
            public java.lang.Object extraValue_ = "";
            public java.lang.Object launchId_ = "";
            public java.lang.Object matchedPath_ = "";
            public java.lang.Object networkQuality_ = "";
            public java.lang.Object networkType_ = "";
            public java.lang.Object osVersionCode_ = "";
            public java.lang.Object osVersion_ = "";
            public java.lang.Object platform_ = "";
            public java.lang.Object projectName_ = "";
            public java.lang.Object projectVersion_ = "";
            public java.lang.Object route_ = "";
            public java.lang.Object sessionId_ = "";
            public java.lang.Object startId_ = "";
            public java.lang.Object state_ = "";
            public java.lang.Object userAgent_ = "";
            public java.lang.Object userGroupId_ = "";
            public java.lang.Object userId_ = "";

            public ContextBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @java.lang.Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return EventProto.getContextDescriptor();
            }

            @java.lang.Override
            public Context getDefaultInstanceForType() {
                return Context.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check; Context has no required fields,
             * so the check passes.
             */
            public EventProto.Context
            build() {
                EventProto.Context result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field reference as is; Strings and ByteStrings are immutable, so sharing
             * them with the built message is fine, and later setter calls replace the builder's
             * references without touching the built message.
             */
            public EventProto.Context
            buildPartial() {
                // Constructing through the builder constructor first lets the superclass take the
                // unknown fields before the field copies below.
                Context result = new EventProto.Context(this);
                result.appName_ = appName_;
                result.appVersion_ = appVersion_;
                result.buildVersion_ = buildVersion_;
                result.appChannel_ = appChannel_;
                result.extraInfo_ = extraInfo_;
                result.deviceId_ = deviceId_;
                result.platform_ = platform_;
                result.osVersion_ = osVersion_;
                result.osVersionCode_ = osVersionCode_;
                result.deviceAbi_ = deviceAbi_;
                result.deviceBrand_ = deviceBrand_;
                result.deviceModel_ = deviceModel_;
                result.deviceLevel_ = deviceLevel_;
                result.projectName_ = projectName_;
                result.projectVersion_ = projectVersion_;
                result.matchedPath_ = matchedPath_;
                result.route_ = route_;
                result.userAgent_ = userAgent_;
                result.userId_ = userId_;
                result.userGroupId_ = userGroupId_;
                result.networkType_ = networkType_;
                result.extraFlags_ = extraFlags_;
                result.networkQuality_ = networkQuality_;
                result.state_ = state_;
                result.extraValue_ = extraValue_;
                result.startId_ = startId_;
                result.sessionId_ = sessionId_;
                result.launchId_ = launchId_;
                result.appMode_ = appMode_;
                result.dataEnv_ = dataEnv_;
                // Notifies the Builder base class after all fields have been copied.
                onBuilt();
                return result;
            }

            /**
             * Delegates to the superclass clone and narrows the return type.
             */
            @java.lang.Override
            public ContextBuilder
            clone() {
                return (ContextBuilder) super.clone();
            }

            public java.lang.Object
            cloneAsObject() {
                return clone();
            }

            /**
             * Copies a field from the other Context only when it is non-empty or non-zero, so
             * empty values never erase what this builder holds. Example: the builder has route "r"
             * and other has route "" and userId "u"; afterwards route is still "r" and userId is
             * "u".
             */
            public ContextBuilder
            mergeContext(Context other) {
                // Merging the default instance is a no-op and skips onChanged.
                if (other == Context.getDefaultInstance()) {
                    return this;
                }
                // The emptiness test uses the decoding getter, but the raw field is what gets
                // copied, so a ByteString value stays a ByteString in the builder.
                if (!other.getAppName().isEmpty()) {
                    appName_ = other.appName_;
                    onChanged();
                }
                if (!other.getAppVersion().isEmpty()) {
                    appVersion_ = other.appVersion_;
                    onChanged();
                }
                if (other.getBuildVersion() != 0) {
                    // Int fields go through their setter, which also calls onChanged; a 0 in other
                    // cannot reset a non-zero value here.
                    setBuildVersion(other.getBuildVersion());
                }
                if (!other.getAppChannel().isEmpty()) {
                    appChannel_ = other.appChannel_;
                    onChanged();
                }
                if (!other.getExtraInfo().isEmpty()) {
                    extraInfo_ = other.extraInfo_;
                    onChanged();
                }
                if (!other.getDeviceId().isEmpty()) {
                    deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (!other.getPlatform().isEmpty()) {
                    platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getOsVersion().isEmpty()) {
                    osVersion_ = other.osVersion_;
                    onChanged();
                }
                if (!other.getOsVersionCode().isEmpty()) {
                    osVersionCode_ = other.osVersionCode_;
                    onChanged();
                }
                if (!other.getDeviceAbi().isEmpty()) {
                    deviceAbi_ = other.deviceAbi_;
                    onChanged();
                }
                if (!other.getDeviceBrand().isEmpty()) {
                    deviceBrand_ = other.deviceBrand_;
                    onChanged();
                }
                if (!other.getDeviceModel().isEmpty()) {
                    deviceModel_ = other.deviceModel_;
                    onChanged();
                }
                if (other.getDeviceLevel() != 0) {
                    setDeviceLevel(other.getDeviceLevel());
                }
                if (!other.getProjectName().isEmpty()) {
                    projectName_ = other.projectName_;
                    onChanged();
                }
                if (!other.getProjectVersion().isEmpty()) {
                    projectVersion_ = other.projectVersion_;
                    onChanged();
                }
                if (!other.getMatchedPath().isEmpty()) {
                    matchedPath_ = other.matchedPath_;
                    onChanged();
                }
                if (!other.getRoute().isEmpty()) {
                    route_ = other.route_;
                    onChanged();
                }
                if (!other.getUserAgent().isEmpty()) {
                    userAgent_ = other.userAgent_;
                    onChanged();
                }
                if (!other.getUserId().isEmpty()) {
                    userId_ = other.userId_;
                    onChanged();
                }
                if (!other.getUserGroupId().isEmpty()) {
                    userGroupId_ = other.userGroupId_;
                    onChanged();
                }
                if (!other.getNetworkType().isEmpty()) {
                    networkType_ = other.networkType_;
                    onChanged();
                }
                if (!other.getExtraFlags().isEmpty()) {
                    extraFlags_ = other.extraFlags_;
                    onChanged();
                }
                if (!other.getNetworkQuality().isEmpty()) {
                    networkQuality_ = other.networkQuality_;
                    onChanged();
                }
                if (!other.getState().isEmpty()) {
                    state_ = other.state_;
                    onChanged();
                }
                if (!other.getExtraValue().isEmpty()) {
                    extraValue_ = other.extraValue_;
                    onChanged();
                }
                if (!other.getStartId().isEmpty()) {
                    startId_ = other.startId_;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getLaunchId().isEmpty()) {
                    launchId_ = other.launchId_;
                    onChanged();
                }
                if (other.getAppMode() != 0) {
                    setAppMode(other.getAppMode());
                }
                if (!other.getDataEnv().isEmpty()) {
                    dataEnv_ = other.dataEnv_;
                    onChanged();
                }
                // Unknown fields from other are merged in, not replaced.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true; Context has no required fields.
             */
            @java.lang.Override
            public final boolean
            isInitialized() {
                return true;
            }

            /**
             * Null is rejected with NullPointerException; an empty string is accepted and means
             * unset, so writeTo will not write it.
             */
            public ContextBuilder
            setAppName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appName_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule as setAppName, for field 2.
             */
            public ContextBuilder
            setAppVersion(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Accepts any int including 0 and negatives; 0 reads the same as unset once the
             * message is written.
             */
            public ContextBuilder
            setBuildVersion(int value) {

                buildVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 4.
             */
            public ContextBuilder
            setAppChannel(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appChannel_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 5.
             */
            public ContextBuilder
            setExtraInfo(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                extraInfo_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 11.
             */
            public ContextBuilder
            setDeviceId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceId_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 12.
             */
            public ContextBuilder
            setPlatform(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                platform_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 13.
             */
            public ContextBuilder
            setOsVersion(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                osVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 14.
             */
            public ContextBuilder
            setOsVersionCode(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                osVersionCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 15.
             */
            public ContextBuilder
            setDeviceAbi(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceAbi_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 16.
             */
            public ContextBuilder
            setDeviceBrand(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceBrand_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 17.
             */
            public ContextBuilder
            setDeviceModel(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceModel_ = value;
                onChanged();
                return this;
            }

            /**
             * No validation, like setBuildVersion; mergeContext calls this for a non-zero device
             * level.
             */
            public ContextBuilder
            setDeviceLevel(int value) {

                deviceLevel_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 21.
             */
            public ContextBuilder
            setProjectName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                projectName_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 22.
             */
            public ContextBuilder
            setProjectVersion(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                projectVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 23.
             */
            public ContextBuilder
            setMatchedPath(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                matchedPath_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 24.
             */
            public ContextBuilder
            setRoute(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                route_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 25.
             */
            public ContextBuilder
            setUserAgent(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userAgent_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 31.
             */
            public ContextBuilder
            setUserId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userId_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 32.
             */
            public ContextBuilder
            setUserGroupId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userGroupId_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 41.
             */
            public ContextBuilder
            setNetworkType(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                networkType_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 42.
             */
            public ContextBuilder
            setExtraFlags(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                extraFlags_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 43.
             */
            public ContextBuilder
            setNetworkQuality(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                networkQuality_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 61.
             */
            public ContextBuilder
            setStartId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                startId_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 62.
             */
            public ContextBuilder
            setSessionId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                sessionId_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 63.
             */
            public ContextBuilder
            setLaunchId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                launchId_ = value;
                onChanged();
                return this;
            }

            /**
             * No validation; mergeContext calls this for a non-zero app mode.
             */
            public ContextBuilder
            setAppMode(int value) {

                appMode_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule, for field 71.
             */
            public ContextBuilder
            setDataEnv(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                dataEnv_ = value;
                onChanged();
                return this;
            }

            /**
             * Overrides only to return ContextBuilder, so chained calls keep their concrete
             * builder type.
             */
            @java.lang.Override
            public final ContextBuilder
            mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (ContextBuilder) super.mergeUnknownFields(unknownFields);
            }

        }
    }

    /**
     * Event message with three strings, an int32 sequence, an int64 time and a string-to-string
     * map in field 13. The map is stored in a MapField that stays null until a first entry is
     * parsed or a builder supplies one, and internalGetEventData substitutes an empty map whenever
     * it is null.
     */
    public static final class Event extends
            GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Shared empty instance with a null map; toBuilder and mergeEvent compare against it by
         * identity.
         */
        public static final Event DEFAULT_INSTANCE;
        public static final Parser PARSER =
                new AbstractParser() {
                    @java.lang.Override
                    public Event
                    parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Event(input, extensionRegistry);
                    }
                };

        static {
            DEFAULT_INSTANCE = new Event();
        }

        public volatile java.lang.Object containerType_;
        /**
         * Null until the first map entry is parsed or buildPartial assigns it; read it through
         * internalGetEventData rather than directly.
         */
        public MapField eventData_;
        public volatile java.lang.Object eventId_;
        public volatile java.lang.Object eventName_;
        public long eventTime_;
        public int eventSeq_;
        /**
         * Same tri-state cache as the other messages.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Parses fields by tag; each map entry arrives as its own length-delimited sub-message
         * with key and value. The local bit field records whether the map was already created
         * during this parse, so it is created only once.
         */
        public Event(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0 set means eventData_ already holds a mutable map created in this constructor.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                // Reads fields by tag until the end of the input; the map is created on its first entry.
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, a length-delimited string.
                        case 10: {
                            java.lang.String s = input.readStringRequireUtf8();

                            eventId_ = s;
                            break;
                        }
                        // Tag 16 is field 2 as a varint: 2 << 3 = 16, plus 0.
                        case 16: {

                            eventSeq_ = input.readInt32();
                            break;
                        }
                        // Tag 24 is field 3 as a varint; readInt64 keeps all 64 bits.
                        case 24: {

                            eventTime_ = input.readInt64();
                            break;
                        }
                        // Tag 90 is field 11: 11 << 3 = 88, plus 2.
                        case 90: {
                            java.lang.String s = input.readStringRequireUtf8();

                            eventName_ = s;
                            break;
                        }
                        // Tag 98 is field 12: 12 << 3 = 96, plus 2.
                        case 98: {
                            java.lang.String s = input.readStringRequireUtf8();

                            containerType_ = s;
                            break;
                        }
                        // Tag 106 is field 13: 13 << 3 = 104, plus 2; each occurrence carries one
                        // key/value entry.
                        case 106: {
                            // Creates the map only on the first entry, so an Event with no entries
                            // keeps a null field and skips the allocation.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                eventData_ = MapField
                                        .newMapField(
                                                DataEntryHolder.defaultEntry);
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Entries are parsed with the default entry's parser, so a missing key
                            // or value reads as "".
                            MapEntry eventData__ = (MapEntry) input
                                    .readMessage(
                                            DataEntryHolder.defaultEntry
                                                    .getParserForType(), extensionRegistry);
                            // A repeated key overwrites its earlier value; for example, entries
                            // ("a","1") then ("a","2") leave only "a" mapped to "2".
                            eventData_.getMutableMap()
                                    .put(eventData__.getKey(),
                                            eventData__.getValue());
                            break;
                        }
                        default: {
                            // Unrecognized tags are kept in unknownFields; a false return on an
                            // end-group tag stops the loop.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly parsed Event, including any map entries read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the partial message has its unknown fields.
                this.unknownFields = unknownFields.build();
            }
        }

        /**
         * Used by EventBuilder.buildPartial, which assigns each field, including the map, right
         * after.
         */
        public Event(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Only the string fields need setting; the map stays null and the numeric fields stay 0.
         */
        public Event() {
            eventId_ = "";
            eventName_ = "";
            containerType_ = "";
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return EventProto.getEventDescriptor();
        }

        public static Event
        getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static access to the shared parser; EventReport passes it to readMessage for field 2.
         */
        public static Parser parser() {
            return PARSER;
        }

        /**
         * Returns a fresh empty builder through the default instance's toBuilder.
         */
        public static EventBuilder
        newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty fields and all its map entries into a new builder.
         */
        public static EventBuilder
        newBuilder(Event prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeEvent(prototype);
        }

        /**
         * Returns an empty, shared map field when none has been created, so equality, hashing and
         * writing work the same for a null map and an empty one.
         */
        private MapField
        internalGetEventData() {
            if (eventData_ == null) {
                return MapField.emptyMapField(
                        DataEntryHolder.defaultEntry);
            }
            return eventData_;
        }

        @java.lang.Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * No required fields, so the cache goes from -1 to 1 on the first call.
         */
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * If the field holds a ByteString it is decoded as UTF-8 and the String is stored back, so
         * later calls return the cached String.
         */
        public java.lang.String
        getEventId() {
            java.lang.Object ref = eventId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                eventId_ = s;
                return s;
            }
        }

        /**
         * Plain int read of field 2; 0 means unset.
         */
        public int
        getEventSeq() {
            return eventSeq_;
        }

        /**
         * Plain long read of field 3; 0 means unset.
         */
        public long
        getEventTime() {
            return eventTime_;
        }

        /**
         * Lazy decode-and-cache for field 11.
         */
        public java.lang.String
        getEventName() {
            java.lang.Object ref = eventName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                eventName_ = s;
                return s;
            }
        }

        /**
         * Lazy decode-and-cache for field 12.
         */
        public java.lang.String
        getContainerType() {
            java.lang.Object ref = containerType_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                containerType_ = s;
                return s;
            }
        }

        /**
         * Compares the scalar fields, then the maps through internalGetEventData, so a null map
         * and an empty one compare equal; unknown fields are compared last.
         */
        public boolean equalsEvent(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Event)) {
                return super.equals(obj);
            }
            Event other = (Event) obj;

            if (!getEventId()
                    .equals(other.getEventId())) {
                return false;
            }
            if (getEventSeq()
                    != other.getEventSeq()) {
                return false;
            }
            if (getEventTime()
                    != other.getEventTime()) {
                return false;
            }
            if (!getEventName()
                    .equals(other.getEventName())) {
                return false;
            }
            if (!getContainerType()
                    .equals(other.getContainerType())) {
                return false;
            }
            // Map comparison goes through MapField equality rather than a field-by-field loop.
            if (!internalGetEventData()
                    .equals(other.internalGetEventData())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the scalar fields unconditionally but the map only when it has entries, so an
         * Event with an empty map hashes like one with a null map. The result is cached in
         * memoizedHashCode, with 0 meaning not yet computed.
         */
        public int
        computeHashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getEventId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getEventSeq();
            hash = (37 * hash) + 3;
            // Internal.hashLong folds the 64-bit time into an int so both halves affect the hash.
            hash = (53 * hash) + Internal.hashLong(getEventTime());
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getEventName().hashCode();
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getContainerType().hashCode();
            // Skipping an empty map keeps the hash consistent with equalsEvent, which treats a
            // null map and an empty one as equal.
            if (!internalGetEventData().getMap()
                    .isEmpty()) {
                hash = (37 * hash) + 13;
                hash = (53 * hash) + internalGetEventData().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The default instance yields an empty builder; any other instance is merged, which also
         * copies its map entries into the builder's own map.
         */
        public EventBuilder
        toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new EventBuilder() : new EventBuilder()
                    .mergeEvent(this);
        }

        /**
         * The parent is ignored; the builder is standalone.
         */
        @java.lang.Override
        protected EventBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new EventBuilder();
        }

        @java.lang.Override
        public EventBuilder newBuilderForType() {
            return newBuilder();
        }

        @java.lang.Override
        public Event getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes the scalar fields in field-number order, skipping empty or zero values, then the
         * map entries, then unknown fields.
         */
        @java.lang.Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(eventId_)) {
                writeString(output, 1, eventId_);
            }
            if (eventSeq_ != 0) {
                output.writeInt32(2, eventSeq_);
            }
            // A zero time is skipped like other proto3 defaults; a negative time takes a 10-byte
            // varint.
            if (eventTime_ != 0L) {
                output.writeInt64(3, eventTime_);
            }
            if (!isStringEmpty(eventName_)) {
                writeString(output, 11, eventName_);
            }
            if (!isStringEmpty(containerType_)) {
                writeString(output, 12, containerType_);
            }
            // Writes each map pair as a separate field-13 entry message; an empty or null map
            // writes nothing, because internalGetEventData supplies an empty map in that case.
            serializeStringMapTo(output, internalGetEventData(), DataEntryHolder.defaultEntry, 13);
            unknownFields.writeTo(output);
        }

        /**
         * Must match writeTo, including one entry message per map pair; cached in memoizedSize,
         * where -1 means not yet computed.
         */
        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!isStringEmpty(eventId_)) {
                size += computeStringSize(1, eventId_);
            }
            if (eventSeq_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, eventSeq_);
            }
            if (eventTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, eventTime_);
            }
            if (!isStringEmpty(eventName_)) {
                size += computeStringSize(11, eventName_);
            }
            if (!isStringEmpty(containerType_)) {
                size += computeStringSize(12, containerType_);
            }
            // Builds a throwaway entry message for each pair to measure it. Example: key "k" with
            // value "v" gives an entry of 3 + 3 = 6 bytes, and with a 1-byte tag and a 1-byte
            // length the field adds 8.
            for (Object entry : internalGetEventData().getMap().entrySet()) {
                java.util.Map.Entry e = (java.util.Map.Entry) entry;
                size += CodedOutputStream.computeMessageSize(13, DataEntryHolder.defaultEntry.newBuilderForType()
                        .setKey(e.getKey()).setValue(e.getValue()).build());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        // Holds the default entry of the string-to-string event data map.
        public abstract static class DataEntryHolder {
            /**
             * Default entry with key and value both typed as STRING and defaulting to ""; it
             * serves as the prototype for parsing, creating and measuring map entries.
             */
            public static final MapEntry defaultEntry = MapEntry.newDefaultInstance(EventProto.getEventDataEntryDescriptor(), WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }

        /**
         * Builder for Event whose map is copy-on-write: buildPartial shares the builder's MapField
         * with the built message and freezes it, and the next mutation copies it first.
         */
        public static final class EventBuilder extends
                GeneratedMessageV3.Builder<EventBuilder> implements MessageOrBuilder {
            /**
             * String fields start as "" so a new builder builds a message equal in content to the
             * default.
             */
            public java.lang.Object containerType_ = "";
            /**
             * Null until internalGetMutableEventData creates it; after buildPartial it is the same
             * object as the built message's map.
             */
            public MapField eventData_;
            public java.lang.Object eventId_ = "";

            public java.lang.Object eventName_ = "";

            public long eventTime_;

            public int eventSeq_;

            public EventBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @java.lang.Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return EventProto.getEventDescriptor();
            }

            @java.lang.Override
            public Event getDefaultInstanceForType() {
                return Event.getDefaultInstance();
            }

            /**
             * Same as buildPartial plus the initialization check, which always passes for Event.
             */
            public EventProto.Event
            build() {
                EventProto.Event result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the scalar fields and hands over the map, made immutable so the built message
             * cannot be changed through this builder.
             */
            public EventProto.Event
            buildPartial() {
                Event result = new EventProto.Event(this);
                result.eventId_ = eventId_;
                result.eventSeq_ = eventSeq_;
                result.eventTime_ = eventTime_;
                result.eventName_ = eventName_;
                result.containerType_ = containerType_;
                // Shares the builder's map field, or an empty shared map field when none was
                // created.
                result.eventData_ = internalGetEventData();
                // After this, isMutable on the shared map is false, so the builder's next change
                // goes through internalGetMutableEventData and copies the map first.
                result.eventData_.makeImmutable();
                onBuilt();
                return result;
            }

            /**
             * Delegates to the superclass clone and narrows the return type.
             */
            @java.lang.Override
            public EventBuilder
            clone() {
                return (EventBuilder) super.clone();
            }

            public java.lang.Object
            cloneAsObject() {
                return clone();
            }

            /**
             * Copies non-empty strings and non-zero numbers from other and adds all its map
             * entries, where a key already present takes other's value. Example: the builder maps
             * "a" to "1" and other maps "a" to "2" and "b" to "3"; afterwards "a" maps to "2" and
             * "b" to "3".
             */
            public EventBuilder
            mergeEvent(Event other) {
                // Merging the default instance is a no-op.
                if (other == Event.getDefaultInstance()) {
                    return this;
                }
                if (!other.getEventId().isEmpty()) {
                    eventId_ = other.eventId_;
                    onChanged();
                }
                if (other.getEventSeq() != 0) {
                    setEventSeq(other.getEventSeq());
                }
                if (other.getEventTime() != 0L) {
                    setEventTime(other.getEventTime());
                }
                if (!other.getEventName().isEmpty()) {
                    eventName_ = other.eventName_;
                    onChanged();
                }
                if (!other.getContainerType().isEmpty()) {
                    containerType_ = other.containerType_;
                    onChanged();
                }
                // Always creates or copies the builder's map, even when other's map is empty.
                internalGetMutableEventData()
                        .mergeFrom(
                                other.internalGetEventData());
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true; Event has no required fields.
             */
            @java.lang.Override
            public final boolean
            isInitialized() {
                return true;
            }

            /**
             * Null is rejected; an empty string is accepted and means unset.
             */
            public EventBuilder
            setEventId(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                eventId_ = value;
                onChanged();
                return this;
            }

            /**
             * Accepts any int; 0 reads as unset once written.
             */
            public EventBuilder
            setEventSeq(int value) {

                eventSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * Accepts any long; 0 reads as unset once written.
             */
            public EventBuilder
            setEventTime(long value) {

                eventTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null rule as setEventId, for field 11.
             */
            public EventBuilder
            setEventName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                eventName_ = value;
                onChanged();
                return this;
            }

            /**
             * Read-only view used by buildPartial; returns a shared empty map field when none
             * exists, without creating one.
             */
            public final MapField
            internalGetEventData() {
                if (eventData_ == null) {
                    return MapField.emptyMapField(
                            DataEntryHolder.defaultEntry);
                }
                return eventData_;
            }

            // Returns a mutable copy of the map, creating it if needed.
            public final MapField
            internalGetMutableEventData() {
                // Marks the builder changed before the map is created or copied.
                onChanged();
                if (eventData_ == null) {
                    eventData_ = MapField
                            .newMapField(
                                    DataEntryHolder.defaultEntry);
                }
                // Copy-on-write: a map frozen by buildPartial is replaced by a mutable copy, so
                // messages already built keep their contents.
                if (!eventData_.isMutable()) {
                    eventData_ = eventData_.copy();
                }
                return eventData_;
            }

            /**
             * Adds every pair from values to the map, overwriting existing keys, through the
             * mutable copy so earlier built messages are unaffected.
             */
            public EventBuilder
            putAllEventData(
                    java.util.Map<java.lang.String, java.lang.String> values) {
                internalGetMutableEventData()
                        .getMutableMap().putAll(values);
                return this;
            }

            /**
             * Overrides only to return EventBuilder, so chained calls keep their concrete builder
             * type.
             */
            @java.lang.Override
            public final EventBuilder
            mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (EventBuilder) super.mergeUnknownFields(unknownFields);
            }

        }
    }
}
