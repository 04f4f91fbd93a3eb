/*
 * Defines the protobuf message types for cards, schemas, id lists, key/value lists and key lists,
 * along with the descriptors they use for reflection. The outer class's static block parses one
 * embedded serialized file descriptor. It then picks each message descriptor out of that file by
 * position and pairs it with a field accessor table. The nested message classes read these through
 * the outer class's static getters, so using them triggers the outer class's initialization first.
 * Each message class holds its fields, a shared default instance and a PARSER that runs its
 * Builder's mergeFrom over a CodedInputStream and returns buildPartial's result. Builders record
 * set fields in bitField0 and copy only those into the message, sharing lists and maps and copying
 * them before the next write.
 */
package app.cards.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldBuilder;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.WireFormat;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holder for the file-level descriptor and for one descriptor and one field accessor table per
 * message type. It is abstract and has only static members, so it is used through its getters and
 * never instantiated.
 */
public abstract class CardsProto {
    /**
     * The descriptor parsed in the static block from the embedded serialized file. Every
     * per-message descriptor below is read out of it, so it must be assigned before any of them.
     */
    public static Descriptors.FileDescriptor
            fileDescriptor;

    /**
     * Descriptor for CardIds, the first top-level message in the file (index 0). The accessor
     * table on the next field wraps it for reflective field access.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIds_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardIds_fieldAccessorTable;
    /**
     * Cards descriptor at index 1. Its map field is backed by a nested entry type at nested index
     * 0, which gets its own descriptor two fields down.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Cards_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Cards_fieldAccessorTable;
    /**
     * Descriptor of the entry message behind the cards map, with key and value as its two fields.
     * CardsDefaults builds its entry prototype from it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Cards_CardsEntry_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Cards_CardsEntry_fieldAccessorTable;
    /**
     * Card descriptor at index 2. Its two string fields are the card id and the card data.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Card_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Card_fieldAccessorTable;
    /**
     * Schema descriptor at index 3. Its third field is the integer schema type, which sits next to
     * the id and data strings.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schema_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Schema_fieldAccessorTable;
    /**
     * SchemaIds descriptor at index 4. It has a single repeated string field.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_SchemaIds_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_SchemaIds_fieldAccessorTable;
    /**
     * Schemas descriptor at index 5. It holds one map field, whose entry type is described by the
     * next descriptor but one.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schemas_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Schemas_fieldAccessorTable;
    /**
     * Entry type of the schemas map. SchemasDefaults builds its entry prototype from it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schemas_SchemasEntry_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_Schemas_SchemasEntry_fieldAccessorTable;
    /**
     * CardIdsRequest descriptor at index 6. It has one repeated string field, as its table below
     * records.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIdsRequest_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardIdsRequest_fieldAccessorTable;
    /**
     * CardsSchemas descriptor at index 7. It carries two map fields, so it has two nested entry
     * types.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardsSchemas_fieldAccessorTable;
    /**
     * Entry type of the cards map inside CardsSchemas, at nested index 0 because that map is
     * declared first.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_CardsEntry_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardsSchemas_CardsEntry_fieldAccessorTable;
    /**
     * Entry type of the schemas map inside CardsSchemas, at nested index 1.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_SchemasEntry_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardsSchemas_SchemasEntry_fieldAccessorTable;
    /**
     * CardIdsList descriptor at index 8.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIdsList_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_CardIdsList_fieldAccessorTable;
    /**
     * SchemaIdsList descriptor at index 9.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_SchemaIdsList_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_SchemaIdsList_fieldAccessorTable;
    /**
     * KeyValue descriptor at index 10. ListRequest and ListResponse hold repeated KeyValue
     * messages.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeyValue_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_KeyValue_fieldAccessorTable;
    /**
     * ListRequest descriptor at index 11. getListDescriptor returns it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_ListRequest_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_ListRequest_fieldAccessorTable;
    /**
     * ListResponse descriptor at index 12.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_ListResponse_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_ListResponse_fieldAccessorTable;
    /**
     * KeysRequest descriptor at index 13. getKeysDescriptor returns it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeysRequest_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_KeysRequest_fieldAccessorTable;
    /**
     * KeysResponse descriptor at index 14, the last top-level message in the file.
     */
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeysResponse_descriptor;
    public static final GeneratedMessage.FieldAccessorTable
            internal_static_cards_KeysResponse_fieldAccessorTable;
    static {
        // Checks at class load that the protobuf runtime on the classpath supports code built for
        // the major, minor and patch numbers passed here. On a mismatch it throws, which fails the
        // initialization of this class and of everything that depends on it.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC,
                4,
                26,
                1,
                "",
                CardsProto.class.getName());
        // Parses the embedded serialized descriptor, given as concatenated string chunks, into the
        // file descriptor. The empty array means the file depends on no other files. The chunks
        // form one binary value and must not be edited piecemeal.
        fileDescriptor =
                Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {"\n\013cards.proto\022\005cards\"\033\n\007CardIds\022\020\n\010card_" +
      "ids\030\001 \003(\t\"j\n\005Cards\022&\n\005cards\030\001 \003(\0132\027.card" +
      "s.Cards.CardsEntry\0329\n\nCardsEntry\022\013\n\003key\030" +
      "\001 \001(\t\022\032\n\005value\030\002 \001(\0132\013.cards.Card:\0028\001\"*\n" +
      "\004Card\022\017\n\007card_id\030\001 \001(\t\022\021\n\tcard_data\030\002 \001(" +
      "\t\"E\n\006Schema\022\021\n\tschema_id\030\001 \001(\t\022\023\n\013schema" +
      "_data\030\002 \001(\t\022\023\n\013schema_type\030\003 \001(\005\"\037\n\tSche" +
      "maIds\022\022\n\nschema_ids\030\001 \003(\t\"v\n\007Schemas\022,\n\007" +
      "schemas\030\001 \003(\0132\033.cards.Schemas.SchemasEnt" +
      "ry\032=\n\014SchemasEntry\022\013\n\003key\030\001 \001(\t\022\034\n\005value" +
      "\030\002 \001(\0132\r.cards.Schema:\0028\001\"\"\n\016CardIdsRequ" +
      "est\022\020\n\010card_ids\030\001 \003(\t\"\352\001\n\014CardsSchemas\022-" +
      "\n\005cards\030\001 \003(\0132\036.cards.CardsSchemas.Cards" +
      "Entry\0221\n\007schemas\030\002 \003(\0132 .cards.CardsSche" +
      "mas.SchemasEntry\0329\n\nCardsEntry\022\013\n\003key\030\001 " +
      "\001(\t\022\032\n\005value\030\002 \001(\0132\013.cards.Card:\0028\001\032=\n\014S" +
      "chemasEntry\022\013\n\003key\030\001 \001(\t\022\034\n\005value\030\002 \001(\0132" +
      "\r.cards.Schema:\0028\001\"\037\n\013CardIdsList\022\020\n\010car" +
      "d_ids\030\001 \003(\t\"#\n\rSchemaIdsList\022\022\n\nschema_i" +
      "ds\030\001 \003(\t\"&\n\010KeyValue\022\013\n\003key\030\001 \001(\t\022\r\n\005val" +
      "ue\030\002 \001(\t\",\n\013ListRequest\022\035\n\004list\030\001 \003(\0132\017." +
      "cards.KeyValue\"-\n\014ListResponse\022\035\n\004list\030\001" +
      " \003(\0132\017.cards.KeyValue\"\033\n\013KeysRequest\022\014\n\004" +
      "keys\030\001 \003(\t\"\034\n\014KeysResponse\022\014\n\004keys\030\001 \003(\t" +
      "B\035\n\017app.cards.protoB\nCardsProtob\006proto3"}, new Descriptors.FileDescriptor[0]);
        // Message descriptors are fetched by position in the file, so this index and those below
        // must follow the declaration order inside the serialized descriptor. A shifted index
        // would bind the wrong schema to a class.
        internal_static_cards_CardIds_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(0);
        // Camel-case field names in field-number order. The accessor table binds them to the
        // message and builder classes when ensureFieldAccessorsInitialized is first called.
        String[] fieldNames1 = new String[] {"CardIds"};
        // Creating the table does no reflection yet. The binding waits until a message's
        // internalGetFieldAccessorTable passes in the concrete classes.
        internal_static_cards_CardIds_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_CardIds_descriptor,
                        fieldNames1);

        // Cards sits at position 1 among the top-level messages.
        internal_static_cards_Cards_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(1);
        // The single map field of Cards. Reflection reaches the map through
        // internalGetMapFieldReflection rather than through plain getters.
        String[] fieldNames3 = new String[] {"Cards"};
        internal_static_cards_Cards_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_Cards_descriptor,
                        fieldNames3);

        // A map field is carried by an implicit nested entry message. Its descriptor therefore
        // comes from the parent's nested types, not from the file's top-level list.
        internal_static_cards_Cards_CardsEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_Cards_descriptor.getNestedTypes().get(0);
        // Every map entry type has exactly the two fields key and value, in that order.
        String[] fieldNames5 = new String[] {"Key", "Value"};
        internal_static_cards_Cards_CardsEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_cards_Cards_CardsEntry_descriptor,
                fieldNames5);
        // Card sits at position 2.
        internal_static_cards_Card_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(2);
        // Two names, because Card has two fields.
        String[] fieldNames7 = new String[] {"CardId", "CardData"};
        internal_static_cards_Card_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_Card_descriptor,
                        fieldNames7);

        // Schema sits at position 3.
        internal_static_cards_Schema_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(3);
        // Three names, matching Schema's three fields in field-number order.
        String[] fieldNames9 = new String[] {"SchemaId", "SchemaData", "SchemaType"};
        internal_static_cards_Schema_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_Schema_descriptor,
                        fieldNames9);

        // SchemaIds sits at position 4.
        internal_static_cards_SchemaIds_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(4);
        String[] fieldNames11 = new String[] {"SchemaIds"};
        internal_static_cards_SchemaIds_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_SchemaIds_descriptor,
                        fieldNames11);

        // Schemas sits at position 5.
        internal_static_cards_Schemas_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(5);
        String[] fieldNames13 = new String[] {"Schemas"};
        internal_static_cards_Schemas_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_Schemas_descriptor,
                        fieldNames13);

        // The only nested type of Schemas is its map entry.
        internal_static_cards_Schemas_SchemasEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_Schemas_descriptor.getNestedTypes().get(0);
        String[] fieldNames15 = new String[] {"Key", "Value"};
        internal_static_cards_Schemas_SchemasEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_cards_Schemas_SchemasEntry_descriptor,
                fieldNames15);
        // CardIdsRequest sits at position 6.
        internal_static_cards_CardIdsRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(6);
        String[] fieldNames17 = new String[] {"CardIds"};
        internal_static_cards_CardIdsRequest_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_CardIdsRequest_descriptor,
                        fieldNames17);

        // CardsSchemas sits at position 7.
        internal_static_cards_CardsSchemas_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(7);
        // Two map fields, cards then schemas.
        String[] fieldNames19 = new String[] {"Cards", "Schemas"};
        internal_static_cards_CardsSchemas_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_CardsSchemas_descriptor,
                        fieldNames19);

        // The nested entry types of CardsSchemas follow the order of its map fields, so the cards
        // entry comes first.
        internal_static_cards_CardsSchemas_CardsEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_CardsSchemas_descriptor.getNestedTypes().get(0);
        String[] fieldNames21 = new String[] {"Key", "Value"};
        internal_static_cards_CardsSchemas_CardsEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_cards_CardsSchemas_CardsEntry_descriptor,
                fieldNames21);

        // The schemas entry is the second nested type, at index 1.
        internal_static_cards_CardsSchemas_SchemasEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_CardsSchemas_descriptor.getNestedTypes().get(1);
        String[] fieldNames23 = new String[] {"Key", "Value"};
        internal_static_cards_CardsSchemas_SchemasEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_cards_CardsSchemas_SchemasEntry_descriptor,
                fieldNames23);
        // CardIdsList sits at position 8.
        internal_static_cards_CardIdsList_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(8);
        String[] fieldNames25 = new String[] {"CardIds"};
        internal_static_cards_CardIdsList_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_CardIdsList_descriptor,
                        fieldNames25);

        // SchemaIdsList sits at position 9.
        internal_static_cards_SchemaIdsList_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(9);
        String[] fieldNames27 = new String[] {"SchemaIds"};
        internal_static_cards_SchemaIdsList_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_SchemaIdsList_descriptor,
                        fieldNames27);

        // KeyValue sits at position 10.
        internal_static_cards_KeyValue_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(10);
        String[] fieldNames29 = new String[] {"Key", "Value"};
        internal_static_cards_KeyValue_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_KeyValue_descriptor,
                        fieldNames29);

        // ListRequest sits at position 11.
        internal_static_cards_ListRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(11);
        String[] fieldNames31 = new String[] {"List"};
        internal_static_cards_ListRequest_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_ListRequest_descriptor,
                        fieldNames31);

        // ListResponse sits at position 12.
        internal_static_cards_ListResponse_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(12);
        String[] fieldNames33 = new String[] {"List"};
        internal_static_cards_ListResponse_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_ListResponse_descriptor,
                        fieldNames33);

        // KeysRequest sits at position 13.
        internal_static_cards_KeysRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(13);
        String[] fieldNames35 = new String[] {"Keys"};
        internal_static_cards_KeysRequest_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_KeysRequest_descriptor,
                        fieldNames35);

        // KeysResponse sits at position 14, the end of the top-level list.
        internal_static_cards_KeysResponse_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(14);
        String[] fieldNames37 = new String[] {"Keys"};
        internal_static_cards_KeysResponse_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cards_KeysResponse_descriptor,
                        fieldNames37);
        // Resolves features across the whole file once, after every descriptor and table above has
        // been assigned, so it runs as the final step.
        fileDescriptor.resolveAllFeaturesImmutable();
    }
    /**
     * Returns the ListRequest descriptor. ListRequest.getStaticDescriptor and both of its
     * accessor-table lookups go through this getter.
     */
    public static Descriptors.Descriptor getListDescriptor() {
        return internal_static_cards_ListRequest_descriptor;
    }

    /**
     * Accessor table for ListRequest. ListRequest and its Builder bind it to their classes on
     * first reflective use.
     */
    public static GeneratedMessage.FieldAccessorTable
    getListFieldAccessor() {
        return internal_static_cards_ListRequest_fieldAccessorTable;
    }

    /**
     * Returns the file descriptor. The static block calls it while picking out message types, so
     * it only gives a usable result after fileDescriptor has been assigned.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Descriptor for SchemaIdsList, used by its getStaticDescriptor and by its builder's
     * getDescriptorForType.
     */
    public static Descriptors.Descriptor getSchemaIdsListDescriptor() {
        return internal_static_cards_SchemaIdsList_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getSchemaIdsListFieldAccessor() {
        return internal_static_cards_SchemaIdsList_fieldAccessorTable;
    }

    /**
     * Descriptor for CardIdsList.
     */
    public static Descriptors.Descriptor getCardIdsListDescriptor() {
        return internal_static_cards_CardIdsList_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getCardIdsListFieldAccessor() {
        return internal_static_cards_CardIdsList_fieldAccessorTable;
    }

    /**
     * Descriptor for KeyValue, the element type of both list messages.
     */
    public static Descriptors.Descriptor getKeyValueDescriptor() {
        return internal_static_cards_KeyValue_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getKeyValueFieldAccessor() {
        return internal_static_cards_KeyValue_fieldAccessorTable;
    }

    /**
     * Descriptor for Schema.
     */
    public static Descriptors.Descriptor getSchemaDescriptor() {
        return internal_static_cards_Schema_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getSchemaFieldAccessor() {
        return internal_static_cards_Schema_fieldAccessorTable;
    }

    /**
     * Descriptor for Card.
     */
    public static Descriptors.Descriptor getCardDescriptor() {
        return internal_static_cards_Card_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getCardFieldAccessor() {
        return internal_static_cards_Card_fieldAccessorTable;
    }

    /**
     * Returns the KeysRequest descriptor.
     */
    public static Descriptors.Descriptor getKeysDescriptor() {
        return internal_static_cards_KeysRequest_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getKeysFieldAccessor() {
        return internal_static_cards_KeysRequest_fieldAccessorTable;
    }

    /**
     * Descriptor for ListResponse.
     */
    public static Descriptors.Descriptor getListResponseDescriptor() {
        return internal_static_cards_ListResponse_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getListResponseFieldAccessor() {
        return internal_static_cards_ListResponse_fieldAccessorTable;
    }

    /**
     * Descriptor for SchemaIds.
     */
    public static Descriptors.Descriptor getSchemaIdsDescriptor() {
        return internal_static_cards_SchemaIds_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getSchemaIdsFieldAccessor() {
        return internal_static_cards_SchemaIds_fieldAccessorTable;
    }

    /**
     * Entry descriptor of the schemas map. SchemasDefaults reads it while initializing, which
     * forces this class's static block to have run.
     */
    public static Descriptors.Descriptor getSchemasEntryDescriptor() {
        return internal_static_cards_Schemas_SchemasEntry_descriptor;
    }

    /**
     * Descriptor for Schemas.
     */
    public static Descriptors.Descriptor getSchemasDescriptor() {
        return internal_static_cards_Schemas_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getSchemasFieldAccessor() {
        return internal_static_cards_Schemas_fieldAccessorTable;
    }

    /**
     * Descriptor for CardIds.
     */
    public static Descriptors.Descriptor getCardIdsDescriptor() {
        return internal_static_cards_CardIds_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getCardIdsFieldAccessor() {
        return internal_static_cards_CardIds_fieldAccessorTable;
    }

    /**
     * Entry descriptor of the cards map, read when CardsDefaults initializes.
     */
    public static Descriptors.Descriptor getCardsEntryDescriptor() {
        return internal_static_cards_Cards_CardsEntry_descriptor;
    }

    /**
     * Descriptor for Cards.
     */
    public static Descriptors.Descriptor getCardsDescriptor() {
        return internal_static_cards_Cards_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getCardsFieldAccessor() {
        return internal_static_cards_Cards_fieldAccessorTable;
    }

    /**
     * Descriptor for KeysResponse.
     */
    public static Descriptors.Descriptor getKeysResponseDescriptor() {
        return internal_static_cards_KeysResponse_descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable
    getKeysResponseFieldAccessor() {
        return internal_static_cards_KeysResponse_fieldAccessorTable;
    }

    /**
     * Immutable message holding an ordered list of card id strings as repeated field 1. Instances
     * come from its Builder or its PARSER, and the default instance stands for the empty message.
     */
    public static final class CardIds extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance. toBuilder and Builder.merge compare against it by identity to
         * skip work.
         */
        public static final CardIds defaultInstance;
        /**
         * Parser whose parsePartialFrom drives a fresh Builder over the input.
         */
        public static final Parser PARSER;
        /**
         * Starts as the library's shared immutable empty list. A built message gets the builder's
         * frozen list from buildPartial0.
         */
        public LazyStringArrayList cardIds = LazyStringArrayList.emptyList();
        /**
         * Cached result of isInitialized: -1 means not yet computed, 1 means initialized, and 0
         * means not initialized.
         */
        public byte memoizedIsInitialized = -1;

        static {
            // Same runtime check as the outer class, repeated so that loading this class alone
            // still checks it.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", CardIds.class.getName());
            // Created before PARSER because the parser's newBuilder call goes through
            // defaultInstance.toBuilder.
            defaultInstance = new CardIds();
            PARSER = new AbstractParser() {
                @Override
                public CardIds parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // newBuilder returns an empty builder, so the parsed fields merge into a blank
                    // message.
                    CardIds.Builder builder = CardIds.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Reads fields until the input ends or an end-group tag is met.
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // On malformed input, the exception carries whatever was read so far,
                        // built with buildPartial, so callers can inspect the partial message.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        // An uninitialized-message failure is converted to the parse exception
                        // type and also given the partial message.
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        // Other IO failures are wrapped, so parse callers see only
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // buildPartial skips the initialization check. This message has no required
                    // fields, so there is nothing to check.
                    return builder.buildPartial();
                }
            };
        }

        /**
         * Returns the shared empty instance; every field reads as empty on it.
         */
        public static CardIds getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardIdsDescriptor();
        }
        /**
         * defaultInstance.toBuilder hits the identity case and returns a blank builder without
         * merging.
         */
        public static CardIds.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to the message and builder classes on the first call. Later
            // calls reuse the bound table.
            return getCardIdsFieldAccessor().ensureFieldAccessorsInitialized(
                    CardIds.class, CardIds.Builder.class);
        }

        /**
         * Computes the encoded size once and caches it in memoizedSize, where -1 means not yet
         * computed. The message cannot change after it is built, so the cached value stays valid.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                // Sums each id's length prefix and UTF-8 bytes. The tag bytes are added after the
                // loop.
                int dataSize = 0;
                for (int i = 0; i < cardIds.size(); i++) {
                    // getRaw returns the stored form, String or ByteString, so sizing does not
                    // force a ByteString to be decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(cardIds.getRaw(i));
                }
                size += dataSize;
                // One tag byte per element: field 1 with length-delimited wire type encodes as tag
                // 10, which fits in one byte. Example: ids "ab" and "c" give 3 + 2 = 5 data bytes
                // plus 2 tag bytes, 7 bytes before unknown fields.
                size += 1 * getIdsList().size();
            }
            // Unknown fields kept from parsing are written back by writeTo, so they count toward
            // the size too.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Number of ids. hashCode uses it to decide whether the list contributes to the hash.
         */
        public int getIdsCount() {
            return cardIds.size();
        }

        /**
         * No field is required, so the first call records 1 and returns true, and later calls
         * return the cached value.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns the internal list itself. That list is either the immutable empty list or one
         * frozen in buildPartial0, so callers cannot change the message through it.
         */
        public ProtocolStringList getIdsList() {
            return cardIds;
        }

        /**
         * Compares by identity first. A different type goes to the base class's reflective
         * comparison. Two CardIds are equal when their id lists match element by element, in
         * order, and their unknown fields match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CardIds)) {
                return super.equals(obj);
            }
            CardIds other = (CardIds) obj;

            if (!getIdsList()
                    .equals(other.getIdsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public CardIds getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * A zero in memoizedHashCode means not yet computed; a hash that happens to come out as 0
         * is recomputed on each call. Trace for an empty list: 41, then 19 * 41 + descriptor hash,
         * the list block is skipped, then 29 * that + unknown-field hash.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            // The list is mixed in only when non-empty, together with its field number 1. An empty
            // list hashes like the default instance.
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes one tag-10 record per id, in list order, then the unknown fields. The bytes
         * written match getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < cardIds.size(); i++) {
                GeneratedMessage.writeString(output, 1, cardIds.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public CardIds.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public CardIds.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new CardIds.Builder(parent);
        }

        /**
         * The default instance needs no copy, so it gets a blank builder. Any other instance is
         * merged into a new builder, which adopts its list without copying.
         */
        @Override
        public CardIds.Builder toBuilder() {
            return this == defaultInstance
                    ? new CardIds.Builder() : new CardIds.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. Fields keep their initial values until buildPartial0 overwrites
         * the ones the builder marked.
         */
        public CardIds(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Builds the empty message used as defaultInstance.
         */
        public CardIds() {
            cardIds = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of CardIds. Bit 0x1 of bitField0 records that cardIds_ was touched
         * and must be handed to the built message.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            /**
             * Only bit 0x1 is used here. buildPartial skips buildPartial0 entirely while bitField0
             * is 0.
             */
            public int bitField0;
            /**
             * May be the shared immutable empty list, a list adopted from another message, or a
             * private modifiable copy.
             */
            public LazyStringArrayList cardIds_ = LazyStringArrayList.emptyList();

            /**
             * The list may be shared with a built message or may be the empty singleton, so it is
             * copied before the first write and neither of those sees the change. The bit is set
             * either way, because a write is about to follow.
             */
            private void ensureCardIdsIsMutable() {
                if (!cardIds_.isModifiable()) {
                    cardIds_ = new LazyStringArrayList(cardIds_);
                }
                bitField0 |= 0x00000001;
            }

            /**
             * Appends other's ids after this builder's. While this builder's list is still empty
             * it adopts other's immutable list outright and copies only on a later write. Example:
             * a builder holding "a" merged with "b","c" ends with "a","b","c".
             */
            public CardIds.Builder merge(CardIds other) {
                // Merging the default instance cannot add anything, so all work is skipped,
                // including notifying listeners.
                if (other == CardIds.getDefaultInstance()) return this;
                if (!other.cardIds.isEmpty()) {
                    // Adopting avoids a copy. ensureCardIdsIsMutable copies the adopted list
                    // later, because it reports itself unmodifiable.
                    if (cardIds_.isEmpty()) {
                        cardIds_ = other.cardIds;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureCardIdsIsMutable();
                        cardIds_.addAll(
                                other.cardIds);
                    }
                    onChanged();
                }
                // Other's unknown fields are merged into this builder's, so they survive into the
                // built message.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads tags until the input ends, appending each field-1 string to the list and
             * keeping anything else as an unknown field. Each caught exception is rethrown
             * unchanged in type or unwrapped to its IOException.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry. The outer catch rethrows it
                    // unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // readTag returns 0 at the end of the input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with length-delimited wire type, that is (1 <<
                                // 3) | 2.
                                case 10: {
                                    // Input that is not valid UTF-8 is rejected with an
                                    // InvalidProtocolBufferException. Ids read before it stay in
                                    // the builder.
                                    String s = input.readStringRequireUtf8();
                                    ensureCardIdsIsMutable();
                                    cardIds_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unrecognized tags are stored as unknown fields, so they
                                    // survive a round trip through writeTo.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // When the parse failure wraps an IOException, that IOException is
                        // rethrown instead.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs even when parsing fails, so a parent builder learns of the ids
                        // already added.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // sneakyThrow rethrows the caught exception as it is, checked or not, from a
                    // method that declares none.
                    throw sneakyThrow(t);
                }
                return this;
            }

            /**
             * A CardIds takes the field-by-field merge. Any other message goes to the base class's
             * reflective merge.
             */
            @Override
            public Builder mergeFrom(
                    Message other) {
                if (other instanceof CardIds) {
                    return merge((CardIds) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getCardIdsDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getCardIdsFieldAccessor().ensureFieldAccessorsInitialized(
                        CardIds.class, CardIds.Builder.class);
            }

            /**
             * The builder checks nothing. Every state builds.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one id. A null is refused up front, so the list never holds null.
             */
            public Builder addCardIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCardIdsIsMutable();
                cardIds_.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Runs buildPartial and then the initialization check. isInitialized checks no fields,
             * so the check passes for messages built here.
             */
            @Override
            public CardIds build() {
                CardIds result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * When no bit is set, the result keeps its initial empty list and the builder's list
             * is left unfrozen.
             */
            @Override
            public CardIds buildPartial() {
                CardIds result = new CardIds(this);
                if (bitField0 != 0) { buildPartial0(result); }
                // Tells the base builder that a message was built, so the next change notifies a
                // parent builder again.
                onBuilt();
                return result;
            }

            /**
             * Freezes the builder's list and hands that same object to the message. The builder
             * keeps the reference, and because the list now reports unmodifiable, the next add
             * goes through ensureCardIdsIsMutable and copies it, so the built message never
             * changes.
             */
            public final void buildPartial0(CardIds result) {
                if ((bitField0 & 0x00000001) != 0) {
                    cardIds_.makeImmutable();
                    result.cardIds = cardIds_;
                }
            }

            @Override
            public CardIds getDefaultInstanceForType() {
                return CardIds.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Used when this builder is nested inside a parent builder, so that onChanged reaches
             * the parent.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure makes the cast to T a no-op, so the original Throwable is thrown unchanged.
             * The RuntimeException return type only lets callers write throw in front of the call.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding a map from string keys to Card messages as map field 1. Builders
     * collect entries in a MapFieldBuilder, and buildPartial0 turns them into a MapField.
     */
    public static final class Cards extends GeneratedMessage implements MessageOrBuilder {
        public static final Cards defaultInstance;
        public static final Parser PARSER;
        /**
         * Null until a builder that touched the map builds the message. Readers go through
         * internalGetCards, which substitutes an empty map field.
         */
        public MapField cards;
        /**
         * Cached isInitialized result, with the same -1, 0, 1 meaning as in the other messages.
         */
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Cards.class.getName());
            // Created before PARSER because newBuilder relies on the identity check against it.
            defaultInstance = new Cards();
            PARSER = new AbstractParser() {
                @Override
                public Cards parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Entries merge into a blank builder.
                    Cards.Builder builder = Cards.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message built here holds the entries parsed before the
                        // failure.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Skips the initialization check, which has nothing to check for this message.
                    return builder.buildPartial();
                }
            };
        }

        public static Cards getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardsDescriptor();
        }
        /**
         * Gives an empty builder through the default-instance shortcut in toBuilder.
         */
        public static Cards.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Parses a complete byte array with PARSER. A malformed array throws
         * InvalidProtocolBufferException with the partial message attached.
         */
        public static Cards parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Cards) PARSER.parseFrom(data);
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Bound on first use, as in the other messages.
            return getCardsFieldAccessor().ensureFieldAccessorsInitialized(
                    Cards.class, Cards.Builder.class);
        }

        /**
         * Only field number 1 is a map in this message, so any other number is refused with a
         * RuntimeException.
         */
        @Override
        protected MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
            if (number != 1) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetCards();
        }

        /**
         * Sizes each entry as a nested message under field 1 and caches the total in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Iteration order does not matter here, since only sizes are summed.
            for (Map.Entry entry : (Set<Map.Entry>) internalGetCards().getMap().entrySet()) {
                // Builds a temporary entry message for each pair. computeMessageSize adds its tag
                // and length prefix; for example, an entry whose own encoding is 5 bytes costs 1 +
                // 1 + 5 = 7 bytes.
                size += CodedOutputStream.computeMessageSize(1, CardsDefaults.defaultEntry.newBuilderForType().setKey((String) entry.getKey()).setValue((Card) entry.getValue())
                                .build());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Returns the map view of the field. It is empty when the field was never set, because
         * internalGetCards never returns null.
         */
        public Map<String, Card> getCardsMap() {
            return internalGetCards().getMap();
        }

        /**
         * Checks nothing, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Cards)) {
                return super.equals(obj);
            }
            Cards other = (Cards) obj;

            // Compares the map fields, so two messages holding the same key/value pairs are equal
            // whatever the order in which the entries were added.
            if (!internalGetCards().equals(
                    other.internalGetCards())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public Cards getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Caches like the other messages. The map is mixed in only when non-empty, so an empty map
         * hashes like the default instance.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (!internalGetCards().getMap().isEmpty()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + internalGetCards().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each entry as field 1, using defaultEntry as the template for the entry messages,
         * then writes the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            GeneratedMessage.serializeStringMapTo(
                    output,
                    internalGetCards(),
                    CardsDefaults.defaultEntry,
                    1);
            getUnknownFields().writeTo(output);
        }

        /**
         * Never returns null: an unset field reads as an empty map field typed by the same entry
         * prototype.
         */
        public final MapField
        internalGetCards() {
            MapField map = cards;
            return map == null ? MapField.emptyMapField(CardsDefaults.defaultEntry) : map;
        }

        @Override
        public Cards.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Cards.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Cards.Builder(parent);
        }

        /**
         * The default instance gives a blank builder. Any other instance has its entries merged
         * into a new builder.
         */
        @Override
        public Cards.Builder toBuilder() {
            return this == defaultInstance
                    ? new Cards.Builder() : new Cards.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. cards stays null unless buildPartial0 assigns it.
         */
        public Cards(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Leaves cards null, which readers treat as an empty map.
         */
        public Cards() {
        }

        /**
         * Mutable counterpart of Cards. Entries live in a MapFieldBuilder whose values may be Card
         * or Card.Builder until build time.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            /**
             * One stateless converter shared by all builders. It turns entry values into Card
             * messages when the map is built.
             */
            public static final CardsConverter cardsConverter = new CardsConverter();
            /**
             * Bit 0x1 is set once the map is touched. Only then does buildPartial0 build the map.
             */
            public int bitField0;
            /**
             * Created lazily by internalGetMutableCards. Null means the map has not been changed.
             */
            public MapFieldBuilder cards;

            /**
             * Puts each of other's entries into this map, so on a duplicate key other's value
             * replaces this builder's. Example: a builder holding a→X merged with a→Y, b→Z ends
             * with a→Y, b→Z.
             */
            public Cards.Builder merge(Cards other) {
                if (other == Cards.getDefaultInstance()) return this;
                internalGetMutableCards().mergeFrom(
                        other.internalGetCards());
                bitField0 |= 0x00000001;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                // Parses map entries until the input ends. The error handling matches the other
                // builders' mergeFrom.
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag of 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited: each map entry arrives as
                                // its own nested message.
                                case 10: {
                                    // Parses the entry with the prototype's parser. A missing key
                                    // or value reads as the prototype's default.
                                    MapEntry cardsEntry = (MapEntry) input.readMessage(CardsDefaults.defaultEntry.getParserForType(), extensionRegistry);
                                    // Writes into the builder-side map. A key that repeats in the
                                    // input overwrites the earlier entry, so the last one wins.
                                    internalGetMutableCards().ensureBuilderMap().put((String) cardsEntry.getKey(), (CardOrBuilder) cardsEntry.getValue());
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are kept and written back by writeTo.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies a parent builder even when parsing stops early.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    Message other) {
                // A Cards merges through merge. Other message types use the base class's
                // reflective merge.
                if (other instanceof Cards) {
                    return merge((Cards) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getCardsDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getCardsFieldAccessor().ensureFieldAccessorsInitialized(
                        Cards.class, Cards.Builder.class);
            }

            /**
             * Reflective read access. It uses internalGetCards, so it neither creates the map nor
             * marks the field set.
             */
            @Override
            protected MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetCards();
            }

            /**
             * Reflective write access. It goes through internalGetMutableCards, so it creates the
             * map builder and marks the field set, and reflective writes then reach buildPartial0.
             */
            @Override
            protected MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableCards();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * isInitialized checks nothing, so the check after buildPartial passes for messages
             * built here.
             */
            @Override
            public Cards build() {
                Cards result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * When the map was never touched, the result keeps cards null, which reads as empty.
             */
            @Override
            public Cards buildPartial() {
                Cards result = new Cards(this);
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Builds a MapField from the builder map, with cardsConverter turning any Card.Builder
             * values into Card messages.
             */
            public final void buildPartial0(Cards result) {
                if ((bitField0 & 0x00000001) != 0) {
                    result.cards = internalGetCards().build(
                            CardsDefaults.defaultEntry);
                }
            }

            @Override
            public Cards getDefaultInstanceForType() {
                return Cards.getDefaultInstance();
            }

            /**
             * Returns a throwaway empty builder when none exists, so a read neither marks the
             * field set nor calls onChanged.
             */
            public final MapFieldBuilder internalGetCards() {
                MapFieldBuilder map = cards;
                return map == null ? new MapFieldBuilder(cardsConverter) : map;
            }

            /**
             * Creates and keeps the map builder, sets the field bit and notifies listeners,
             * because the caller is about to change the map.
             */
            public final MapFieldBuilder internalGetMutableCards() {
                if (cards == null) {
                    cards = new MapFieldBuilder(cardsConverter);
                }
                bitField0 |= 0x00000001;
                onChanged();
                return cards;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

            // Turns map values given as builders into built cards.
            public static final class CardsConverter implements MapFieldBuilder.Converter {
                /**
                 * Called for each value when the map is built. It delegates to toCard.
                 */
                @Override
                public MessageOrBuilder build(MessageOrBuilder value) {
                    return toCard((CardOrBuilder) value);
                }

                /**
                 * Supplies the entry prototype the map builder uses to build its MapField.
                 */
                @Override
                public MapEntry defaultEntry() {
                    return CardsDefaults.defaultEntry;
                }

                /**
                 * Values in the builder map are either Card messages, returned as they are, or
                 * Card.Builder instances, built on the spot. Any other CardOrBuilder would fail
                 * the cast.
                 */
                public Card toCard(CardOrBuilder value) {
                    if (value instanceof Card) {
                        return (Card) value;
                    }
                    return ((Card.Builder) value).build();
                }

                public CardsConverter() {
                }
            }
        } // Builder

        /**
         * Holds the entry prototype in its own nested class, so it is created on first use, after
         * the outer static block has produced the entry descriptor.
         */
        public abstract static class CardsDefaults {
            /**
             * Prototype entry typed as a string key and a Card message value. Parsing, sizing,
             * writing and building the map all use it.
             */
            public static final MapEntry
                    defaultEntry =
            MapEntry.newDefaultInstance(
                            CardsProto.getCardsEntryDescriptor(),
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.MESSAGE,
                            Card.getDefaultInstance());
        }
    }

    /**
     * Common type of Schema and Schema.Builder, so the schemas map builder can hold either as a
     * value.
     */
    public interface SchemaOrBuilder extends MessageOrBuilder {

    }
    /**
     * Immutable message with a schema id string (field 1), schema data string (field 2) and
     * integer schema type (field 3). Empty strings and a zero type are the defaults and are not
     * written.
     */
    public static final class Schema extends GeneratedMessage implements SchemaOrBuilder {
        public static final Schema defaultInstance;
        public static final Parser PARSER;
        /**
         * Holds either a String or a ByteString. It is volatile so that the decoded String cached
         * by getSchemaId is visible to other threads.
         */
        public volatile Object schemaId_ = "";
        /**
         * Same representation and caching as schemaId_, served by getSchemaData.
         */
        public volatile Object schemaData_ = "";
        /**
         * Stored as a plain int. No range check is applied to values read or set.
         */
        public int schemaType_ = 0;
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Schema.class.getName());
            // Created before PARSER because newBuilder compares against it.
            defaultInstance = new Schema();
            PARSER = new AbstractParser() {
                @Override
                public Schema parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    Schema.Builder builder = Schema.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the fields decoded so far to the exception.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Returns the message without an initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static Schema getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaDescriptor();
        }
        public static Schema.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Returns the shared PARSER, for callers that need a Schema parser object.
         */
        public static Parser parser() {
            return PARSER;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to Schema and its Builder on first use.
            return getSchemaFieldAccessor().ensureFieldAccessorsInitialized(
                    Schema.class, Schema.Builder.class);
        }

        /**
         * Adds the size of each non-default field and caches the total. Example: id "s1" and type
         * 5 give 1 tag + 1 length + 2 bytes = 4 for the id, plus 1 tag + 1 varint byte = 2 for the
         * type, 6 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Empty strings and a zero type are skipped, as writeTo skips them, so a default
            // Schema encodes as nothing but its unknown fields.
            if (!GeneratedMessage.isStringEmpty(schemaId_)) {
                size += GeneratedMessage.computeStringSize(1, schemaId_);
            }
            if (!GeneratedMessage.isStringEmpty(schemaData_)) {
                size += GeneratedMessage.computeStringSize(2, schemaData_);
            }
            if (schemaType_ != 0) {
                // Tag 24 takes one byte, and the value is a varint. A negative type is
                // sign-extended and takes 10 bytes.
                size += CodedOutputStream.computeInt32Size(3, schemaType_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields: the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Compares decoded strings, so a String and a ByteString with the same UTF-8 content
         * compare equal. The type is compared as a raw int.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Schema)) {
                return super.equals(obj);
            }
            Schema other = (Schema) obj;

            if (!getSchemaId()
                    .equals(other.getSchemaId())) return false;
            if (!getSchemaData()
                    .equals(other.getSchemaData())) return false;
            if (getSchemaTypeValue() != other.getSchemaTypeValue()) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * All three fields are always mixed in, each preceded by its field number, so a default
         * Schema still passes through every step. Trace: 41, then 19 * 41 + descriptor hash, then
         * 37 * h + 1 and 53 * h + the id's hash, and so on for fields 2 and 3.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getSchemaId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getSchemaData().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getSchemaTypeValue();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes the non-default fields in field-number order, then the unknown fields, matching
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(schemaId_)) {
                GeneratedMessage.writeString(output, 1, schemaId_);
            }
            if (!GeneratedMessage.isStringEmpty(schemaData_)) {
                GeneratedMessage.writeString(output, 2, schemaData_);
            }
            if (schemaType_ != 0) {
                // writeInt32 writes tag 24 and then the value as a varint.
                output.writeInt32(3, schemaType_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public Schema getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * When the field holds a ByteString, decodes it as UTF-8 once and stores the String back,
         * so later calls skip decoding. Two threads may both decode, but they store the same
         * value.
         */
        public String getSchemaData() {
            Object ref = schemaData_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                schemaData_ = s;
                return s;
            }
        }

        /**
         * Same lazy decode-and-cache as getSchemaData, applied to the id.
         */
        public String getSchemaId() {
            Object ref = schemaId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                schemaId_ = s;
                return s;
            }
        }

        /**
         * Raw int value. equals and hashCode compare it directly.
         */
        public int getSchemaTypeValue() {
            return schemaType_;
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public Schema.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Schema.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Schema.Builder(parent);
        }

        @Override
        public Schema.Builder toBuilder() {
            // The default instance gives a blank builder. Others are copied in through merge,
            // which skips empty and zero fields.
            return this == defaultInstance
                    ? new Schema.Builder() : new Schema.Builder().merge(this);
        }

        /**
         * Fields start from their initializers. buildPartial0 then copies in only the fields the
         * builder marked.
         */
        public Schema(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets both strings to empty, matching their initializers.
         */
        public Schema() {
            schemaId_ = "";
            schemaData_ = "";
        }

        /**
         * Mutable counterpart of Schema. Bits 0x1, 0x2 and 0x4 of bitField0 mark the id, data and
         * type as set, and buildPartial0 copies only the marked fields.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SchemaOrBuilder {
            public int bitField0;
            /**
             * Starts at 0, Java's default, matching the message's default type.
             */
            public int schemaType_;
            /**
             * Holds a String or a ByteString, like the message field, and is copied across without
             * decoding.
             */
            public Object schemaId_ = "";
            public Object schemaData_ = "";

            @Override
            public Schema.Builder mergeFrom(
                    Message other) {
                // A Schema takes the field-by-field merge. Any other message goes to the
                // reflective merge of the base class.
                if (other instanceof Schema) {
                    return merge((Schema) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Stores the value and marks bit 0x4 even for 0. The message still omits a zero type
             * on the wire.
             */
            public Schema.Builder setSchemaTypeValue(int value) {
                schemaType_ = value;
                bitField0 |= 0x00000004;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getSchemaDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getSchemaFieldAccessor().ensureFieldAccessorsInitialized(
                        Schema.class, Schema.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Schema build() {
                // The check after buildPartial passes, because isInitialized checks no fields.
                Schema result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Schema buildPartial() {
                Schema result = new Schema(this);
                // With no bits set, the result keeps all defaults and buildPartial0 is skipped.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies only the fields whose bits are set. Unmarked fields stay at the message's
             * defaults of empty strings and 0.
             */
            public final void buildPartial0(Schema result) {
                int from_bitField0 = bitField0;
                if (((from_bitField0 & 0x00000001) != 0)) {
                    result.schemaId_ = schemaId_;
                }
                if (((from_bitField0 & 0x00000002) != 0)) {
                    result.schemaData_ = schemaData_;
                }
                if (((from_bitField0 & 0x00000004) != 0)) {
                    result.schemaType_ = schemaType_;
                }
            }

            @Override
            public Schema getDefaultInstanceForType() {
                return Schema.getDefaultInstance();
            }

            /**
             * Only non-empty strings and a non-zero type from other overwrite this builder, so a
             * merge can never clear a field. Example: a builder with id "a" and type 2, merged
             * with id "", data "d", type 0, ends with id "a", data "d", type 2.
             */
            public Schema.Builder merge(Schema other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == Schema.getDefaultInstance()) return this;
                if (!other.getSchemaId().isEmpty()) {
                    // Copies the stored object, String or ByteString, as it is. getSchemaId above
                    // has already decoded it for the emptiness test.
                    schemaId_ = other.schemaId_;
                    bitField0 |= 0x00000001;
                    onChanged();
                }
                if (!other.getSchemaData().isEmpty()) {
                    schemaData_ = other.schemaData_;
                    bitField0 |= 0x00000002;
                    onChanged();
                }
                if (other.getSchemaTypeValue() != 0) {
                    // Goes through the setter, which marks bit 0x4 and notifies listeners.
                    setSchemaTypeValue(other.getSchemaTypeValue());
                }
                // Keeps other's unknown fields, so they are written out again.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Decodes fields 1 to 3 by tag. A field that occurs more than once keeps its last
             * value, and anything else is kept as unknown.
             */
            @Override
            public Schema.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 marks the end of the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with length-delimited wire type.
                                case 10: {
                                    // Rejects invalid UTF-8 by throwing. The fields already read
                                    // stay in the builder.
                                    schemaId_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                // Tag 18 is field 2, (2 << 3) | 2.
                                case 18: {
                                    schemaData_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                // Tag 24 is field 3 with varint wire type, (3 << 3) | 0.
                                case 24: {
                                    // Reads a varint and keeps its low 32 bits, as int32 decoding
                                    // does.
                                    schemaType_ = input.readInt32();
                                    bitField0 |= 0x00000004;
                                    break;
                                } // case 24
                                default: {
                                    // Tags outside 10, 18 and 24 are kept as unknown fields.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows a wrapped IOException as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners even when parsing stops early.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows without wrapping, checked or not.
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            /**
             * Attaches this builder to a parent, so onChanged reaches it.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure turns the cast into a no-op, so the original exception escapes unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Common type of Card and Card.Builder, so the cards map builder can hold either as a value.
     */
    public interface CardOrBuilder extends MessageOrBuilder {

    }
    /**
     * Immutable message with a card id string (field 1) and card data string (field 2). Empty
     * strings are the defaults and are not written.
     */
    public static final class Card extends GeneratedMessage implements CardOrBuilder {
        public static final Card defaultInstance;
        public static final Parser PARSER;
        /**
         * Holds a String or a ByteString. It is volatile so the String cached by getCardId is
         * visible across threads.
         */
        public volatile Object cardId_ = "";
        /**
         * Same representation as cardId_, decoded lazily by getCardData.
         */
        public volatile Object cardData_ = "";
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Card.class.getName());
            // Created before PARSER because newBuilder compares against it.
            defaultInstance = new Card();
            PARSER = new AbstractParser() {
                @Override
                public Card parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    Card.Builder builder = Card.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the fields decoded before the failure.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Returned without an initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static Card getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardDescriptor();
        }
        public static Card.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Returns the shared PARSER.
         */
        public static Parser parser() {
            return PARSER;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getCardFieldAccessor().ensureFieldAccessorsInitialized(
                    Card.class, Card.Builder.class);
        }

        /**
         * Sums the non-empty string fields and caches the result. Example: id "c1" with empty data
         * gives 1 tag + 1 length + 2 bytes = 4, plus the unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // An empty id is not written, so it adds nothing, consistent with writeTo.
            if (!GeneratedMessage.isStringEmpty(cardId_)) {
                size += GeneratedMessage.computeStringSize(1, cardId_);
            }
            if (!GeneratedMessage.isStringEmpty(cardData_)) {
                size += GeneratedMessage.computeStringSize(2, cardData_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Checks no fields, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Compares decoded ids and data, so stored String and ByteString forms with equal content
         * match. Unknown fields must match as well.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Card)) {
                return super.equals(obj);
            }
            Card other = (Card) obj;

            if (!getCardId()
                    .equals(other.getCardId())) return false;
            if (!getCardData()
                    .equals(other.getCardData())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Decodes a ByteString value as UTF-8 on first access and caches the String in the field.
         */
        public String getCardData() {
            Object ref = cardData_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cardData_ = s;
                return s;
            }
        }

        /**
         * Same lazy decoding and caching, for the id.
         */
        public String getCardId() {
            Object ref = cardId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cardId_ = s;
                return s;
            }
        }

        /**
         * Both fields are always mixed in, each after its field number, then the unknown fields.
         * The result is cached unless it comes out as 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getCardId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getCardData().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes the id, then the data, each only when non-empty, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(cardId_)) {
                GeneratedMessage.writeString(output, 1, cardId_);
            }
            if (!GeneratedMessage.isStringEmpty(cardData_)) {
                GeneratedMessage.writeString(output, 2, cardData_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public Card getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public Card.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Card.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Card.Builder(parent);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public Card.Builder toBuilder() {
            // The default instance gives a blank builder. Any other instance has its non-empty
            // fields merged in.
            return this == defaultInstance
                    ? new Card.Builder() : new Card.Builder().merge(this);
        }

        /**
         * Fields start from their initializers until buildPartial0 copies in the marked ones.
         */
        public Card(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets both strings to empty, matching their initializers.
         */
        public Card() {
            cardId_ = "";
            cardData_ = "";
        }

        /**
         * Mutable counterpart of Card. Bits 0x1 and 0x2 of bitField0 mark the id and the data as
         * set.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CardOrBuilder {
            public int bitField0;
            /**
             * Holds a String or a ByteString. merge and mergeFrom store values without decoding
             * them.
             */
            public Object cardId_ = "";
            public Object cardData_ = "";

            @Override
            public Card.Builder mergeFrom(
                    Message other) {
                // Same-type messages merge field by field. Anything else uses the base class's
                // reflective merge.
                if (other instanceof Card) {
                    return merge((Card) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getCardDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getCardFieldAccessor().ensureFieldAccessorsInitialized(
                        Card.class, Card.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Card build() {
                // isInitialized checks nothing, so the check after buildPartial passes for cards
                // built here.
                Card result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Card buildPartial() {
                Card result = new Card(this);
                // With no bits set, buildPartial0 is skipped and the card stays empty.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies the id and data only when their bits are set. Unmarked fields stay empty in
             * the result.
             */
            public final void buildPartial0(Card result) {
                int from_bitField0 = bitField0;
                if (((from_bitField0 & 0x00000001) != 0)) {
                    result.cardId_ = cardId_;
                }
                if (((from_bitField0 & 0x00000002) != 0)) {
                    result.cardData_ = cardData_;
                }
            }

            @Override
            public Card getDefaultInstanceForType() {
                return Card.getDefaultInstance();
            }

            /**
             * Copies only non-empty fields from other, so an empty field in other never clears
             * this builder's value. Example: a builder with id "a", merged with id "" and data
             * "d", ends with id "a" and data "d".
             */
            public Card.Builder merge(Card other) {
                // Merging the default instance changes nothing.
                if (other == Card.getDefaultInstance()) return this;
                if (!other.getCardId().isEmpty()) {
                    // Stores other's raw object. getCardId has already decoded it once for the
                    // emptiness test.
                    cardId_ = other.cardId_;
                    bitField0 |= 0x00000001;
                    onChanged();
                }
                if (!other.getCardData().isEmpty()) {
                    cardData_ = other.cardData_;
                    bitField0 |= 0x00000002;
                    onChanged();
                }
                // Carries other's unknown fields over.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads fields by tag until the input ends. Repeated occurrences of a field keep the
             * last value.
             */
            @Override
            public Card.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // A tag of 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, the id.
                                case 10: {
                                    // Invalid UTF-8 throws, and earlier fields stay set.
                                    cardId_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                // Tag 18 is field 2, the data, length-delimited.
                                case 18: {
                                    cardData_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                default: {
                                    // Other tags are kept as unknown fields, so they round-trip.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Unwraps a wrapped IOException before rethrowing.
                        throw e.unwrapIOException();
                    } finally {
                        // Listeners hear of the fields read so far even when parsing fails.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            /**
             * Links this builder to a parent builder, so onChanged notifies it.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * The unchecked cast is erased, so the caught Throwable is thrown as it is.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of schema id strings as repeated field 1. Its
     * structure mirrors CardIds, with its own descriptor and accessor table.
     */
    public static final class SchemaIdsList extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance. Identity comparisons against it skip copying and merging.
         */
        public static final SchemaIdsList defaultInstance;
        public static final Parser PARSER;
        /**
         * The library's immutable empty list until a builder hands over its frozen list.
         */
        public LazyStringArrayList ids = LazyStringArrayList.emptyList();
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", SchemaIdsList.class.getName());
            // Created before PARSER, because newBuilder goes through it.
            defaultInstance = new SchemaIdsList();
            PARSER = new AbstractParser() {
                @Override
                public SchemaIdsList parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    SchemaIdsList.Builder builder = SchemaIdsList.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the ids parsed before the failure to the exception.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Returns the result without an initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static SchemaIdsList getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaIdsListDescriptor();
        }
        public static SchemaIdsList.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getSchemaIdsListFieldAccessor().ensureFieldAccessorsInitialized(
                    SchemaIdsList.class, SchemaIdsList.Builder.class);
        }

        /**
         * Each id costs its length prefix and UTF-8 bytes plus one tag byte, and the total is
         * cached. Example: ids "s1","s2","s3" give 3 × 3 = 9 data bytes plus 3 tag bytes, 12 in
         * all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    // Sizes the stored form directly, so a ByteString is not decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(ids.getRaw(i));
                }
                size += dataSize;
                // Field 1 length-delimited is tag 10, one byte per element.
                size += 1 * getIdsList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields, so the first call records 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public SchemaIdsList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Identity first, then the reflective comparison for other types. Otherwise the lists are
         * compared in order, along with the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SchemaIdsList)) {
                return super.equals(obj);
            }
            SchemaIdsList other = (SchemaIdsList) obj;

            if (!getIdsList()
                    .equals(other.getIdsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Number of ids. hashCode uses it to decide whether to mix in the list.
         */
        public int getIdsCount() {
            return ids.size();
        }

        /**
         * Mixes in the list only when non-empty, so an empty list hashes like the default
         * instance. The result is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * One tag-10 record per id, in list order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                GeneratedMessage.writeString(output, 1, ids.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * The returned list is immutable, either the empty singleton or one frozen by
         * buildPartial0.
         */
        public ProtocolStringList getIdsList() {
            return ids;
        }

        @Override
        public SchemaIdsList.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public SchemaIdsList.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new SchemaIdsList.Builder(parent);
        }

        @Override
        public SchemaIdsList.Builder toBuilder() {
            // The default instance needs no copy. Other instances are merged into a new builder,
            // which adopts their list.
            return this == defaultInstance
                    ? new SchemaIdsList.Builder() : new SchemaIdsList.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. ids stays empty unless buildPartial0 replaces it.
         */
        public SchemaIdsList(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        public SchemaIdsList() {
            ids = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of SchemaIdsList. Bit 0x1 marks that ids was touched and must go to
         * the built message.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Starts as the shared empty list. It becomes a private copy on the first write, via
             * ensureIdsIsMutable.
             */
            public LazyStringArrayList ids = LazyStringArrayList.emptyList();

            /**
             * Appends other's ids after this builder's. An empty builder adopts other's immutable
             * list and copies it only on a later write. Example: ids "x" merged with "y" gives
             * "x","y".
             */
            public SchemaIdsList.Builder merge(SchemaIdsList other) {
                // The default instance adds nothing, so it returns at once.
                if (other == SchemaIdsList.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        // Copies the list first if it is shared or frozen, so the other message's
                        // list is not changed.
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    onChanged();
                }
                // Keeps other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Appends each field-1 string in wire order and keeps other tags as unknown fields
             * until the input ends.
             */
            @Override
            public SchemaIdsList.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited.
                                case 10: {
                                    // Invalid UTF-8 throws. Ids read earlier remain.
                                    String s = input.readStringRequireUtf8();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unrecognized tags are kept for round-tripping.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners even on failure.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public SchemaIdsList.Builder mergeFrom(
                    Message other) {
                // Same-type messages merge directly. Others go through the base class.
                if (other instanceof SchemaIdsList) {
                    return merge((SchemaIdsList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getSchemaIdsListDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getSchemaIdsListFieldAccessor().ensureFieldAccessorsInitialized(
                        SchemaIdsList.class, SchemaIdsList.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one id. A null is rejected first, so the list never holds null.
             */
            public SchemaIdsList.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * The check after buildPartial passes, since isInitialized checks no fields.
             */
            @Override
            public SchemaIdsList build() {
                SchemaIdsList result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SchemaIdsList buildPartial() {
                SchemaIdsList result = new SchemaIdsList(this);
                // Skips the handover when the list was never touched.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Freezes the list and shares it with the result. The builder keeps the same
             * reference, and ensureIdsIsMutable copies it before any later write.
             */
            public final void buildPartial0(SchemaIdsList result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.makeImmutable();
                    result.ids = ids;
                }
            }

            /**
             * Copies the list when it reports unmodifiable, whether it is the empty singleton,
             * adopted from another message or frozen by a build. It then marks the field as
             * touched.
             */
            public final void ensureIdsIsMutable() {
                if (!ids.isModifiable()) {
                    ids = new LazyStringArrayList(ids);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public SchemaIdsList getDefaultInstanceForType() {
                return SchemaIdsList.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Attaches the builder to a parent, so onChanged propagates.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure makes the cast to T a no-op, so the Throwable escapes as it is.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of card id strings as repeated field 1. It uses
     * its own descriptor and accessor table, and its count getter is named getIdsCountValue.
     */
    public static final class CardIdsList extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, compared by identity in toBuilder and merge.
         */
        public static final CardIdsList defaultInstance;
        public static final Parser PARSER;
        /**
         * Immutable from construction onward: either the empty singleton or a list frozen by
         * buildPartial0.
         */
        public LazyStringArrayList ids = LazyStringArrayList.emptyList();
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", CardIdsList.class.getName());
            // Created before PARSER, because newBuilder needs it.
            defaultInstance = new CardIdsList();
            PARSER = new AbstractParser() {
                @Override
                public CardIdsList parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    CardIdsList.Builder builder = CardIdsList.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the ids parsed before the error.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static CardIdsList getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardIdsListDescriptor();
        }
        public static CardIdsList.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getCardIdsListFieldAccessor().ensureFieldAccessorsInitialized(
                    CardIdsList.class, CardIdsList.Builder.class);
        }

        /**
         * Adds the length prefix and UTF-8 bytes of each id plus one tag byte each, and caches the
         * total. An empty list costs only the unknown fields' size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    // Uses the stored form, so a ByteString is not decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(ids.getRaw(i));
                }
                size += dataSize;
                // Tag 10 for field 1 fits in one byte per element.
                size += 1 * getIdsList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Number of ids. hashCode uses it to skip an empty list.
         */
        public int getIdsCountValue() {
            return ids.size();
        }

        /**
         * Checks no fields, so it returns true and caches 1 on the first call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns the internal immutable list without copying it.
         */
        public ProtocolStringList getIdsList() {
            return ids;
        }

        /**
         * Identity first. Other types use the reflective comparison. Otherwise the id lists, in
         * order, and the unknown fields are compared.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CardIdsList)) {
                return super.equals(obj);
            }
            CardIdsList other = (CardIdsList) obj;

            if (!getIdsList()
                    .equals(other.getIdsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public CardIdsList getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Adds the list, with its field number 1, only when non-empty, so empty instances hash
         * like the default. The result is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCountValue() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each id as a tag-10 record in list order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                GeneratedMessage.writeString(output, 1, ids.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public CardIdsList.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public CardIdsList.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new CardIdsList.Builder(parent);
        }

        @Override
        public CardIdsList.Builder toBuilder() {
            // The default instance gives a blank builder. Others are merged into a new one.
            return this == defaultInstance
                    ? new CardIdsList.Builder() : new CardIdsList.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. The list is assigned afterwards, when its bit is set.
         */
        public CardIdsList(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        public CardIdsList() {
            ids = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of CardIdsList. Bit 0x1 records that ids must be handed to the built
         * message.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Shared empty list until the first write or merge.
             */
            public LazyStringArrayList ids = LazyStringArrayList.emptyList();

            /**
             * Appends other's ids. While this builder's list is empty it adopts other's list
             * without copying. Example: an empty builder merged with "c1" holds other's very list
             * until its next add copies it.
             */
            public CardIdsList.Builder merge(CardIdsList other) {
                // The default instance adds nothing.
                if (other == CardIdsList.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        // Copies before appending, so other's list stays unchanged.
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    onChanged();
                }
                // Merges other's unknown fields too.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads field-1 strings in wire order until the input ends. Other tags are kept as
             * unknown.
             */
            @Override
            public CardIdsList.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited.
                                case 10: {
                                    // Invalid UTF-8 throws. Earlier ids stay.
                                    String s = input.readStringRequireUtf8();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are preserved for writeTo.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners whether or not parsing finished.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the original exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public CardIdsList.Builder mergeFrom(
                    Message other) {
                // CardIdsList merges field by field. Any other type uses the base class.
                if (other instanceof CardIdsList) {
                    return merge((CardIdsList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getCardIdsListDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getCardIdsListFieldAccessor().ensureFieldAccessorsInitialized(
                        CardIdsList.class, CardIdsList.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one id. A null is refused, so the list holds none.
             */
            public CardIdsList.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * isInitialized checks nothing, so build behaves like buildPartial here.
             */
            @Override
            public CardIdsList build() {
                CardIdsList result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CardIdsList buildPartial() {
                CardIdsList result = new CardIdsList(this);
                // Skips buildPartial0 when the list was never touched.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Freezes the builder's list and shares it. A later add copies it through
             * ensureIdsIsMutable, so the built message stays unchanged.
             */
            public final void buildPartial0(CardIdsList result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.makeImmutable();
                    result.ids = ids;
                }
            }

            /**
             * Copies the list when it reports unmodifiable, then marks it as touched. It is public
             * here, so outside callers can trigger the copy too.
             */
            public final void ensureIdsIsMutable() {
                if (!ids.isModifiable()) {
                    ids = new LazyStringArrayList(ids);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public CardIdsList getDefaultInstanceForType() {
                return CardIdsList.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Nested-builder constructor. onChanged reaches the parent.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * The cast to T is erased, so the caught Throwable is rethrown unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of schema id strings as repeated field 1,
     * described by the SchemaIds descriptor.
     */
    public static final class SchemaIds extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, used by identity checks.
         */
        public static final SchemaIds defaultInstance;
        public static final Parser PARSER;
        /**
         * Starts as the immutable empty list. A built message gets the builder's frozen list.
         */
        public LazyStringArrayList ids = LazyStringArrayList.emptyList();
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", SchemaIds.class.getName());
            // Created before PARSER, because newBuilder compares against it.
            defaultInstance = new SchemaIds();
            PARSER = new AbstractParser() {
                @Override
                public SchemaIds parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    SchemaIds.Builder builder = SchemaIds.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the ids parsed so far.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Skips the initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static SchemaIds getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaIdsDescriptor();
        }
        public static SchemaIds.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getSchemaIdsFieldAccessor().ensureFieldAccessorsInitialized(
                    SchemaIds.class, SchemaIds.Builder.class);
        }

        /**
         * Sums each id's length prefix and bytes plus one tag byte, and caches the total. Example:
         * a single id "abc" gives 1 + 3 data bytes plus 1 tag byte, 5 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    // Sizes the stored form, so a ByteString is not decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(ids.getRaw(i));
                }
                size += dataSize;
                // Tag 10 takes one byte per element.
                size += 1 * getIdsList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields: caches 1 and returns true on the first call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public SchemaIds getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Identity first, reflective comparison for other types, otherwise an in-order comparison
         * of the id lists and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SchemaIds)) {
                return super.equals(obj);
            }
            SchemaIds other = (SchemaIds) obj;

            if (!getIdsList()
                    .equals(other.getIdsList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Number of ids, checked by hashCode.
         */
        public int getIdsCount() {
            return ids.size();
        }

        /**
         * The list contributes only when non-empty, so an empty list hashes like the default. The
         * hash is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * One tag-10 record per id, in order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                GeneratedMessage.writeString(output, 1, ids.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * The internal list is returned as it is, and it is immutable.
         */
        public ProtocolStringList getIdsList() {
            return ids;
        }

        @Override
        public SchemaIds.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public SchemaIds.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new SchemaIds.Builder(parent);
        }

        @Override
        public SchemaIds.Builder toBuilder() {
            // The default instance gives a blank builder. Others are merged in.
            return this == defaultInstance
                    ? new SchemaIds.Builder() : new SchemaIds.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. The list is replaced only when the builder marked it.
         */
        public SchemaIds(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        public SchemaIds() {
            ids = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of SchemaIds. Bit 0x1 of bitField0 marks the list as touched.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Shared empty list until written or adopted from a merge.
             */
            public LazyStringArrayList ids = LazyStringArrayList.emptyList();

            /**
             * Copies the list before writing when it reports unmodifiable: the empty singleton, a
             * list adopted from another message, or one frozen by a build.
             */
            private void ensureIdsIsMutable() {
                if (!ids.isModifiable()) {
                    ids = new LazyStringArrayList(ids);
                }
                bitField0 |= 0x00000001;
            }

            /**
             * Appends other's ids after this builder's. An empty builder adopts other's list and
             * copies it only before a later write.
             */
            public SchemaIds.Builder merge(SchemaIds other) {
                // The default instance has nothing to merge.
                if (other == SchemaIds.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        // Copies first, so other's list is not changed by the append.
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    onChanged();
                }
                // Merges other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads field-1 strings until the input ends, keeping unknown tags.
             */
            @Override
            public SchemaIds.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited.
                                case 10: {
                                    // Invalid UTF-8 throws, and the ids before it remain.
                                    String s = input.readStringRequireUtf8();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are kept and written back later.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows a wrapped IOException directly.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public SchemaIds.Builder mergeFrom(
                    Message other) {
                // SchemaIds merges directly. Other types use the base class.
                if (other instanceof SchemaIds) {
                    return merge((SchemaIds) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getSchemaIdsDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getSchemaIdsFieldAccessor().ensureFieldAccessorsInitialized(
                        SchemaIds.class, SchemaIds.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one id after refusing null.
             */
            public SchemaIds.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * The check after buildPartial passes, because isInitialized checks nothing.
             */
            @Override
            public SchemaIds build() {
                SchemaIds result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SchemaIds buildPartial() {
                SchemaIds result = new SchemaIds(this);
                // Only hands over the list if it was touched.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Freezes and shares the list. The builder copies it before its next write.
             */
            public final void buildPartial0(SchemaIds result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.makeImmutable();
                    result.ids = ids;
                }
            }

            @Override
            public SchemaIds getDefaultInstanceForType() {
                return SchemaIds.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure makes the cast a no-op, so the Throwable escapes unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding a map from string keys to Schema messages as map field 1. It
     * mirrors Cards, with SchemasConverter and SchemasDefaults in place of the card types.
     */
    public static final class Schemas extends GeneratedMessage implements MessageOrBuilder {
        public static final Schemas defaultInstance;
        public static final Parser PARSER;
        /**
         * Null until a builder that touched the map builds. internalGetSchemas then substitutes an
         * empty map field.
         */
        public MapField schemas;
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Schemas.class.getName());
            // Created before PARSER, because newBuilder compares against it.
            defaultInstance = new Schemas();
            PARSER = new AbstractParser() {
                @Override
                public Schemas parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Entries merge into a blank builder.
                    Schemas.Builder builder = Schemas.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the entries parsed before the failure.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static Schemas getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemasDescriptor();
        }
        public static Schemas.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Parses a full byte array with PARSER. Malformed input throws, with the partial message
         * attached.
         */
        public static Schemas parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Schemas) PARSER.parseFrom(data);
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getSchemasFieldAccessor().ensureFieldAccessorsInitialized(
                    Schemas.class, Schemas.Builder.class);
        }

        /**
         * Only field 1 is a map here. Other numbers throw.
         */
        @Override
        protected MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
            if (number != 1) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetSchemas();
        }

        /**
         * Sizes each entry as a nested message under field 1, building a temporary entry to
         * measure it, and caches the sum.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (Map.Entry entry : (Set<Map.Entry>) internalGetSchemas().getMap().entrySet()) {
                // computeMessageSize adds a one-byte tag and a length prefix to each entry's own
                // size. For example, an entry of 9 bytes costs 11.
                size += CodedOutputStream.computeMessageSize(1, SchemasDefaults.defaultEntry.newBuilderForType().setKey((String) entry.getKey()).setValue((Schema) entry.getValue())
                                .build());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields: the first call caches 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Schemas getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Compares map fields, so equal key/value sets match regardless of insertion order.
         * Unknown fields must match as well.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Schemas)) {
                return super.equals(obj);
            }
            Schemas other = (Schemas) obj;

            if (!internalGetSchemas().equals(
                    other.internalGetSchemas())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Map view of the field. It is empty, never null, when the field was never set.
         */
        public Map<String, Schema> getSchemasMap() {
            return internalGetSchemas().getMap();
        }

        /**
         * The map is mixed in only when non-empty, so an empty map hashes like the default. The
         * result is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (!internalGetSchemas().getMap().isEmpty()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + internalGetSchemas().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each entry as a field-1 message through the library helper, with
         * SchemasDefaults.defaultEntry as the template.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            GeneratedMessage.serializeStringMapTo(
                    output,
                    internalGetSchemas(),
                    SchemasDefaults.defaultEntry,
                    1);
            getUnknownFields().writeTo(output);
        }

        /**
         * Gives an empty map field when schemas is null, so callers never see null.
         */
        public final MapField
        internalGetSchemas() {
            MapField map = schemas;
            return map == null ? MapField.emptyMapField(SchemasDefaults.defaultEntry) : map;
        }

        @Override
        public Schemas.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Schemas.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Schemas.Builder(parent);
        }

        @Override
        public Schemas.Builder toBuilder() {
            // The default instance gives a blank builder. Others have their entries merged in.
            return this == defaultInstance
                    ? new Schemas.Builder() : new Schemas.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Leaves schemas for buildPartial0 to assign when the bit is set.
         */
        public Schemas(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Leaves schemas null, which reads as an empty map.
         */
        public Schemas() {
        }

        /**
         * Mutable counterpart of Schemas. Entry values are Schema or Schema.Builder until build
         * time.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            /**
             * Stateless converter shared by all builders. It turns builder values into Schema
             * messages when the map is built.
             */
            public static final SchemasConverter converter = new SchemasConverter();
            /**
             * Bit 0x1 is set once the map is touched.
             */
            public int bitField0;
            /**
             * Created lazily by internalGetMutableSchemas. Null means no map changes yet.
             */
            public MapFieldBuilder schemas;

            /**
             * Puts all of other's entries into this map. On a duplicate key other's value wins;
             * for example, k→A merged with k→B leaves k→B.
             */
            public Schemas.Builder merge(Schemas other) {
                if (other == Schemas.getDefaultInstance()) return this;
                internalGetMutableSchemas().mergeFrom(
                        other.internalGetSchemas());
                bitField0 |= 0x00000001;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Schemas.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Each entry is a nested message parsed with the prototype's
                                    // parser. A missing key or value reads as its default.
                                    MapEntry schemasEntry = (MapEntry) input.readMessage(SchemasDefaults.defaultEntry.getParserForType(), extensionRegistry);
                                    // Puts the entry into the builder map. A key repeated in the
                                    // input keeps its last value.
                                    internalGetMutableSchemas().ensureBuilderMap().put((String) schemasEntry.getKey(), (SchemaOrBuilder) schemasEntry.getValue());
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                default: {
                                    // Other tags are kept as unknown fields.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is unwrapped before rethrowing.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(
                    Message other) {
                // Schemas merges through merge. Other types use the reflective merge.
                if (other instanceof Schemas) {
                    return merge((Schemas) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getSchemasDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getSchemasFieldAccessor().ensureFieldAccessorsInitialized(
                        Schemas.class, Schemas.Builder.class);
            }

            /**
             * Reflective read. It does not create the map builder or mark the field.
             */
            @Override
            protected MapFieldReflectionAccessor internalGetMapFieldReflection(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetSchemas();
            }

            /**
             * Reflective write. It creates the map builder and sets the bit, so the change is
             * built.
             */
            @Override
            protected MapFieldReflectionAccessor internalGetMutableMapFieldReflection(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableSchemas();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * isInitialized checks nothing, so the check passes.
             */
            @Override
            public Schemas build() {
                Schemas result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Schemas buildPartial() {
                Schemas result = new Schemas(this);
                // An untouched map leaves schemas null in the result, which reads as empty.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Builds the MapField from the builder map, turning Schema.Builder values into Schema
             * through the converter.
             */
            public final void buildPartial0(Schemas result) {
                if ((bitField0 & 0x00000001) != 0) {
                    result.schemas = internalGetSchemas().build(
                            SchemasDefaults.defaultEntry);
                }
            }

            @Override
            public Schemas getDefaultInstanceForType() {
                return Schemas.getDefaultInstance();
            }

            /**
             * Creates and stores the map builder on first use, marks the field set and notifies
             * listeners before the caller writes.
             */
            public final MapFieldBuilder internalGetMutableSchemas() {
                if (schemas == null) {
                    schemas = new MapFieldBuilder(converter);
                }
                bitField0 |= 0x00000001;
                onChanged();
                return schemas;
            }

            /**
             * Returns a throwaway empty builder when none is stored, so a read leaves the bit and
             * listeners untouched.
             */
            public final MapFieldBuilder internalGetSchemas() {
                MapFieldBuilder map = schemas;
                return map == null ? new MapFieldBuilder(converter) : map;
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * The erased cast rethrows the Throwable as it is.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

            // Turns map values given as builders into built schemas.
            public static final class SchemasConverter implements MapFieldBuilder.Converter {
                /**
                 * Called per value when the map is built. It delegates to toSchema.
                 */
                @Override
                public MessageOrBuilder build(MessageOrBuilder value) {
                    return toSchema((SchemaOrBuilder) value);
                }

                /**
                 * Gives the map builder the entry prototype it builds against.
                 */
                @Override
                public MapEntry defaultEntry() {
                    return SchemasDefaults.defaultEntry;
                }

                /**
                 * Returns Schema values as they are and builds Schema.Builder values. Any other
                 * SchemaOrBuilder would fail the cast.
                 */
                public Schema toSchema(SchemaOrBuilder value) {
                    if (value instanceof Schema) {
                        return (Schema) value;
                    }
                    return ((Schema.Builder) value).build();
                }

                public SchemasConverter() {
                }
            }
        } // Builder

        /**
         * Nested holder, so the prototype is created on first use, after the outer static block
         * has made the entry descriptor.
         */
        public abstract static class SchemasDefaults {
            /**
             * Prototype entry with a string key and a Schema message value. Parsing, sizing,
             * writing and building the map all use it.
             */
            public static final MapEntry
                    defaultEntry =
            MapEntry.newDefaultInstance(
                            CardsProto.getSchemasEntryDescriptor(),
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.MESSAGE,
                            Schema.getDefaultInstance());
        }
    }

    /**
     * Immutable message pairing a key string (field 1) with a value string (field 2). It is the
     * element type of ListRequest and ListResponse.
     */
    public static final class KeyValue extends GeneratedMessage implements MessageOrBuilder {
        public static final KeyValue defaultInstance;
        public static final Parser PARSER;
        /**
         * Holds a String or a ByteString. It is volatile so the String cached by getKey is visible
         * across threads.
         */
        public volatile Object key_ = "";
        /**
         * Same representation as key_, decoded lazily by getValue.
         */
        public volatile Object value_ = "";
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", KeyValue.class.getName());
            // Created before PARSER, because newBuilder compares against it.
            defaultInstance = new KeyValue();
            PARSER = new AbstractParser() {
                @Override
                public KeyValue parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    KeyValue.Builder builder = KeyValue.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the fields read before the failure.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static KeyValue getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getKeyValueDescriptor();
        }
        public static KeyValue.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Returns the shared PARSER. The list messages pass it to readMessage for each element.
         */
        public static Parser parser() {
            return PARSER;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getKeyValueFieldAccessor().ensureFieldAccessorsInitialized(
                    KeyValue.class, KeyValue.Builder.class);
        }

        /**
         * Adds each non-empty string with its tag and length prefix, and caches the total.
         * Example: key "k", value "v" gives 3 + 3 = 6 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Empty strings are skipped, as in writeTo, so a default KeyValue encodes only its
            // unknown fields.
            if (!GeneratedMessage.isStringEmpty(key_)) {
                size += GeneratedMessage.computeStringSize(1, key_);
            }
            if (!GeneratedMessage.isStringEmpty(value_)) {
                size += GeneratedMessage.computeStringSize(2, value_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Checks no fields, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Compares the decoded key and value, so String and ByteString forms with equal content
         * match. Unknown fields must match too.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof KeyValue)) {
                return super.equals(obj);
            }
            KeyValue other = (KeyValue) obj;

            if (!getKey()
                    .equals(other.getKey())) return false;
            if (!getValue()
                    .equals(other.getValue())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public KeyValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Both fields are always mixed in after their field numbers, then the unknown fields. The
         * result is cached unless it comes out as 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getKey().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getValue().hashCode();
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes the key, then the value, each only when non-empty, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(key_)) {
                GeneratedMessage.writeString(output, 1, key_);
            }
            if (!GeneratedMessage.isStringEmpty(value_)) {
                GeneratedMessage.writeString(output, 2, value_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Decodes a ByteString key as UTF-8 on first access and caches the String.
         */
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                key_ = s;
                return s;
            }
        }

        /**
         * Same lazy decoding for the value.
         */
        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                value_ = s;
                return s;
            }
        }

        @Override
        public KeyValue.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public KeyValue.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new KeyValue.Builder(parent);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public KeyValue.Builder toBuilder() {
            // The default instance gives a blank builder. Others have their non-empty fields
            // merged in.
            return this == defaultInstance
                    ? new KeyValue.Builder() : new KeyValue.Builder().merge(this);
        }

        /**
         * Fields keep their initial empty strings until buildPartial0 copies in the marked ones.
         */
        public KeyValue(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets both fields to empty, matching their initializers.
         */
        public KeyValue() {
            key_ = "";
            value_ = "";
        }

        /**
         * Mutable counterpart of KeyValue. Bits 0x1 and 0x2 mark the key and the value as set.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            public Object key_ = "";
            public Object value_ = "";

            @Override
            public KeyValue.Builder mergeFrom(
                    Message other) {
                // KeyValue merges field by field. Any other message uses the base class.
                if (other instanceof KeyValue) {
                    return merge((KeyValue) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Sets the key after refusing null, and marks bit 0x1. An empty key is stored and
             * marked, but it is not written on the wire.
             */
            public KeyValue.Builder setKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                key_ = value;
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Sets the value after refusing null, and marks bit 0x2.
             */
            public KeyValue.Builder setValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                bitField0 |= 0x00000002;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getKeyValueDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getKeyValueFieldAccessor().ensureFieldAccessorsInitialized(
                        KeyValue.class, KeyValue.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * isInitialized checks nothing, so build never fails on it for pairs built here.
             */
            @Override
            public KeyValue build() {
                KeyValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeyValue buildPartial() {
                KeyValue result = new KeyValue(this);
                // No bits set means both fields stay empty, and buildPartial0 is skipped.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies only the marked fields into the result.
             */
            public final void buildPartial0(KeyValue result) {
                int from_bitField0 = bitField0;
                if (((from_bitField0 & 0x00000001) != 0)) {
                    result.key_ = key_;
                }
                if (((from_bitField0 & 0x00000002) != 0)) {
                    result.value_ = value_;
                }
            }

            @Override
            public KeyValue getDefaultInstanceForType() {
                return KeyValue.getDefaultInstance();
            }

            /**
             * Only non-empty fields from other overwrite this builder, so a merge never clears a
             * key or value. Example: key "a" merged with key "" and value "b" gives key "a", value
             * "b".
             */
            public KeyValue.Builder merge(KeyValue other) {
                // The default instance has nothing to merge.
                if (other == KeyValue.getDefaultInstance()) return this;
                if (!other.getKey().isEmpty()) {
                    // Copies other's raw stored object. getKey has already decoded it for the
                    // emptiness test.
                    key_ = other.key_;
                    bitField0 |= 0x00000001;
                    onChanged();
                }
                if (!other.getValue().isEmpty()) {
                    value_ = other.value_;
                    bitField0 |= 0x00000002;
                    onChanged();
                }
                // Keeps other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Decodes fields by tag until the input ends. A repeated field keeps its last value.
             */
            @Override
            public KeyValue.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, the key.
                                case 10: {
                                    // Invalid UTF-8 throws. Fields already read stay in the
                                    // builder.
                                    key_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                // Tag 18 is field 2, the value.
                                case 18: {
                                    value_ = input.readStringRequireUtf8();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                default: {
                                    // Other tags are kept as unknown fields.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            /**
             * Links this builder to a parent builder.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure turns the cast into a no-op, so the exception escapes as it is.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of KeyValue messages as repeated field 1. Its
     * builder keeps the list either as a plain list or inside a RepeatedFieldBuilder.
     */
    public static final class ListResponse extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, compared by identity in toBuilder and merge.
         */
        public static final ListResponse defaultInstance;
        public static final Parser PARSER;
        /**
         * Cached isInitialized result: -1 means unknown, 1 means initialized.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Has no initializer. The no-arg constructor sets it to an empty list, and the builder
         * constructor leaves it null until buildPartialList assigns it.
         */
        public List list_;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ListResponse.class.getName());
            // Created before PARSER, because newBuilder goes through it.
            defaultInstance = new ListResponse();
            PARSER = new AbstractParser() {
                @Override
                public ListResponse parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    ListResponse.Builder builder = ListResponse.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the elements parsed before the error.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static ListResponse getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getListResponseDescriptor();
        }
        public static ListResponse.Builder newBuilder() { return defaultInstance.toBuilder(); }

        /**
         * Parses a complete byte array. Malformed input throws, with the partial message attached.
         */
        public static ListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ListResponse) PARSER.parseFrom(data);
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getListResponseFieldAccessor().ensureFieldAccessorsInitialized(
                    ListResponse.class, ListResponse.Builder.class);
        }

        /**
         * Sums each element's size with its tag and length prefix, and caches the total.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                // Example: a KeyValue of 6 bytes (key "k", value "v") costs 1 tag + 1 length + 6 =
                // 8 bytes.
                size += CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) list_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields: the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Identity first, reflective comparison for other types, otherwise an element-by-element
         * comparison of the lists and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ListResponse)) {
                return super.equals(obj);
            }
            ListResponse other = (ListResponse) obj;

            if (!getListList()
                    .equals(other.getListList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public ListResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * The list contributes only when non-empty, so empty messages hash like the default. The
         * result is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each element as a field-1 nested message, in list order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, (com.google.protobuf.MessageLite) list_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Number of elements. hashCode uses it to skip an empty list.
         */
        public int getListCount() {
            return list_.size();
        }

        /**
         * Returns the internal list, which buildPartialList made unmodifiable or which came from
         * the field builder's build.
         */
        public List<KeyValue> getListList() {
            return list_;
        }

        @Override
        public ListResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public ListResponse.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new ListResponse.Builder(parent);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        @Override
        public ListResponse.Builder toBuilder() {
            // The default instance gives a blank builder. Others have their list shared into a new
            // builder through merge.
            return this == defaultInstance
                    ? new ListResponse.Builder() : new ListResponse.Builder().merge(this);
        }

        /**
         * Leaves list_ null. buildPartial must run buildPartialList before the message is used.
         */
        public ListResponse(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets list_ to the immutable empty list for the default instance.
         */
        public ListResponse() {
            list_ = Collections.emptyList();
        }

        /**
         * Mutable counterpart of ListResponse. Bit 0x1 of bitField0 means list_ is a private
         * ArrayList owned by this builder; a clear bit means list_ may be shared and must be
         * copied before writing.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Once created, it takes over the list and list_ becomes null, so every path checks
             * listBuilder first.
             */
            public RepeatedFieldBuilder listBuilder;
            /**
             * The shared empty list until the first write or merge.
             */
            public List list_ = Collections.emptyList();

            /**
             * Creates the field builder on first use from the current list, passing whether that
             * list is privately owned. It then drops list_, because the field builder now holds
             * the elements.
             */
            public final RepeatedFieldBuilder getListFieldBuilder() {
                if (listBuilder == null) {
                    listBuilder = new RepeatedFieldBuilder(list_, (bitField0 & 0x00000001) != 0, getParentForChildren(), isClean());
                    list_ = null;
                }
                return listBuilder;
            }

            /**
             * Appends other's elements. While this builder's list is empty it adopts other's list
             * instead of copying. Example: a builder holding one pair merged with two more holds
             * three, in order.
             */
            public ListResponse.Builder merge(ListResponse other) {
                // The default instance has nothing to add.
                if (other == ListResponse.getDefaultInstance()) return this;
                if (listBuilder == null) {
                    if (!other.list_.isEmpty()) {
                        if (list_.isEmpty()) {
                            // Shares other's immutable list and clears the ownership bit, so the
                            // next write copies it first.
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            // Copies into a private ArrayList before appending, so other's list is
                            // not changed.
                            ensureListIsMutable();
                            list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.list_.isEmpty()) {
                        if (listBuilder.isEmpty()) {
                            // An empty field builder is discarded so that other's list can be
                            // shared without copying. A new field builder is created only when
                            // alwaysUseFieldBuilders is set.
                            listBuilder.dispose();
                            listBuilder = null;
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                            listBuilder =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getListFieldBuilder() : null;
                        } else {
                            // A non-empty field builder takes other's elements after its own.
                            listBuilder.addAllMessages(other.list_);
                        }
                    }
                }
                // Merges other's unknown fields as well.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads field-1 elements as nested KeyValue messages until the input ends, adding each
             * to whichever store is active.
             */
            @Override
            public ListResponse.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Parses the nested element with KeyValue's own parser. A
                                    // malformed element aborts the whole parse.
                                    KeyValue value =
                                            (KeyValue) input.readMessage(KeyValue.parser(),
                                                    extensionRegistry);
                                    // Appends to the plain list when no field builder exists, and
                                    // to the field builder otherwise, so elements stay in wire
                                    // order.
                                    if (listBuilder == null) {
                                        ensureListIsMutable();
                                        list_.add(value);
                                    } else {
                                        listBuilder.addMessage(value);
                                    }
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are kept for writeTo.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown directly.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public ListResponse.Builder mergeFrom(
                    Message other) {
                // ListResponse merges through merge. Other types use the reflective merge.
                if (other instanceof ListResponse) {
                    return merge((ListResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getListResponseDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getListResponseFieldAccessor().ensureFieldAccessorsInitialized(
                        ListResponse.class, ListResponse.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * isInitialized checks nothing, so the check passes.
             */
            @Override
            public ListResponse build() {
                ListResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands over the list before anything else. This step runs whatever bitField0 holds,
             * because the message's builder constructor leaves list_ null.
             */
            @Override
            public ListResponse buildPartial() {
                ListResponse result = new ListResponse(this);
                buildPartialList(result);
                if (bitField0 != 0) { buildPartial1(result); }
                onBuilt();
                return result;
            }

            public final void buildPartial1(ListResponse result) {
            }

            /**
             * Gives the result a frozen list. From the plain list it shares the list with the
             * message, and from a field builder it takes that builder's build.
             */
            public final void buildPartialList(ListResponse result) {
                if (listBuilder == null) {
                    if (((bitField0 & 0x00000001) != 0)) {
                        // Wraps the list rather than copying it. Clearing the ownership bit makes
                        // the next write copy into a fresh ArrayList, so the list the message now
                        // holds does not change.
                        list_ = Collections.unmodifiableList(list_);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    // An unowned list is already shared or immutable, so it is passed on as it is.
                    result.list_ = list_;
                } else {
                    result.list_ = listBuilder.build();
                }
            }

            /**
             * Copies list_ into a new ArrayList unless this builder already owns it, then marks it
             * as owned.
             */
            public final void ensureListIsMutable() {
                if (!((bitField0 & 0x00000001) != 0)) {
                    list_ = new ArrayList<>(list_);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public ListResponse getDefaultInstanceForType() {
                return ListResponse.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder, so onChanged reaches it.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * The erased cast lets the original Throwable escape unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of KeyValue messages as repeated field 1,
     * described by the ListRequest descriptor. Its builder offers addList for building requests.
     */
    public static final class ListRequest extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, compared by identity.
         */
        public static final ListRequest defaultInstance;
        public static final Parser PARSER;
        public byte memoizedIsInitialized = -1;
        /**
         * No initializer. The default constructor sets it to an empty list, and buildPartialList
         * fills it for built messages.
         */
        public List list_;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ListRequest.class.getName());
            // Created before PARSER, because newBuilder depends on it.
            defaultInstance = new ListRequest();
            PARSER = new AbstractParser() {
                @Override
                public ListRequest parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    ListRequest.Builder builder = ListRequest.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the elements parsed so far.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Skips the initialization check.
                    return builder.buildPartial();
                }
            };
        }

        public static ListRequest getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getListDescriptor();
        }
        public static ListRequest.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getListFieldAccessor().ensureFieldAccessorsInitialized(
                    ListRequest.class, ListRequest.Builder.class);
        }

        /**
         * Sums each element's nested size plus its tag and length prefix, and caches the total. An
         * empty list costs only the unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                // Each element is written as a nested message, so it pays one tag byte and a
                // varint length before its own bytes.
                size += CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) list_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Identity first, reflective comparison for other types, otherwise an in-order comparison
         * of the element lists and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ListRequest)) {
                return super.equals(obj);
            }
            ListRequest other = (ListRequest) obj;

            if (!getListList()
                    .equals(other.getListList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public ListRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * The list is mixed in only when non-empty, after its field number 1. The hash is cached
         * unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each element as a field-1 message in list order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, (com.google.protobuf.MessageLite) list_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Number of elements, used by hashCode.
         */
        public int getListCount() {
            return list_.size();
        }

        /**
         * Returns the internal list as an untyped List. Its elements are KeyValue messages.
         */
        public List getListList() {
            return list_;
        }

        @Override
        public ListRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public ListRequest.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new ListRequest.Builder(parent);
        }

        @Override
        public ListRequest.Builder toBuilder() {
            // The default instance gives a blank builder. Others are merged into a new builder,
            // which shares their list.
            return this == defaultInstance
                    ? new ListRequest.Builder() : new ListRequest.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Leaves list_ null until buildPartialList assigns it.
         */
        public ListRequest(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        /**
         * Gives the default instance an immutable empty list.
         */
        public ListRequest() {
            list_ = Collections.emptyList();
        }

        /**
         * Mutable counterpart of ListRequest. Bit 0x1 marks list_ as a private ArrayList that may
         * be written in place.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Null until getListFieldBuilder creates it. After that it holds the elements and
             * list_ is null.
             */
            public RepeatedFieldBuilder listBuilder;
            /**
             * Shared empty list until the first write or merge.
             */
            public List list_ = Collections.emptyList();

            /**
             * Creates the field builder from the current list and ownership flag, then drops list_
             * so that only the field builder holds the elements.
             */
            private RepeatedFieldBuilder getListFieldBuilder() {
                if (listBuilder == null) {
                    listBuilder = new RepeatedFieldBuilder(list_, (bitField0 & 0x00000001) != 0, getParentForChildren(), isClean());
                    list_ = null;
                }
                return listBuilder;
            }

            /**
             * Copies into a new ArrayList when the current list is not owned, then marks it as
             * owned.
             */
            private void ensureListIsMutable() {
                if (!((bitField0 & 0x00000001) != 0)) {
                    list_ = new ArrayList<>(list_);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public ListRequest getDefaultInstanceForType() {
                return ListRequest.getDefaultInstance();
            }

            /**
             * Appends other's elements. An empty builder adopts other's list without copying and
             * copies it only on a later write.
             */
            public ListRequest.Builder merge(ListRequest other) {
                // The default instance has nothing to add.
                if (other == ListRequest.getDefaultInstance()) return this;
                if (listBuilder == null) {
                    if (!other.list_.isEmpty()) {
                        if (list_.isEmpty()) {
                            // Shares other's list and clears the ownership bit, so the next write
                            // copies first.
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            // Copies before appending, so other's list is left unchanged.
                            ensureListIsMutable();
                            list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.list_.isEmpty()) {
                        if (listBuilder.isEmpty()) {
                            // An empty field builder is dropped in favour of sharing other's list.
                            // It is recreated only when alwaysUseFieldBuilders is set.
                            listBuilder.dispose();
                            listBuilder = null;
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                            listBuilder =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getListFieldBuilder() : null;
                        } else {
                            // A non-empty field builder appends other's elements after its own.
                            listBuilder.addAllMessages(other.list_);
                        }
                    }
                }
                // Merges other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads nested KeyValue elements by tag until the input ends, appending each to the
             * active store.
             */
            @Override
            public ListRequest.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Parses one nested element with KeyValue's parser. Its own
                                    // unknown fields stay inside the element.
                                    KeyValue value =
                                            (KeyValue) input.readMessage(KeyValue.parser(),
                                                    extensionRegistry);
                                    // Goes to the plain list when no field builder exists,
                                    // otherwise to the field builder, keeping wire order either
                                    // way.
                                    if (listBuilder == null) {
                                        ensureListIsMutable();
                                        list_.add(value);
                                    } else {
                                        listBuilder.addMessage(value);
                                    }
                                    break;
                                } // case 10
                                default: {
                                    // Other tags are kept as unknown fields.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows a wrapped IOException as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public ListRequest.Builder mergeFrom(
                    Message other) {
                // ListRequest merges directly. Other types use the base class.
                if (other instanceof ListRequest) {
                    return merge((ListRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getListDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getListFieldAccessor().ensureFieldAccessorsInitialized(
                        ListRequest.class, ListRequest.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one element to whichever store is active. On the plain-list path a null is
             * refused first.
             */
            public ListRequest.Builder addList(KeyValue value) {
                if (listBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Copies a shared list before adding, so no other message sees the new
                    // element.
                    ensureListIsMutable();
                    list_.add(value);
                    onChanged();
                } else {
                    listBuilder.addMessage(value);
                }
                return this;
            }

            /**
             * The check after buildPartial passes, since isInitialized checks nothing.
             */
            @Override
            public ListRequest build() {
                ListRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ListRequest buildPartial() {
                // Runs buildPartialList before anything else, because the message's builder
                // constructor leaves list_ null.
                ListRequest result = new ListRequest(this);
                buildPartialList(result);
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            public final void buildPartial0(ListRequest result) {
            }

            /**
             * Hands a frozen list to the result, either the shared plain list or the field
             * builder's build.
             */
            public final void buildPartialList(ListRequest result) {
                if (listBuilder == null) {
                    if (((bitField0 & 0x00000001) != 0)) {
                        // Wraps the owned list without copying and clears the bit, so a later
                        // write copies into a new ArrayList and the message's list stays fixed.
                        list_ = Collections.unmodifiableList(list_);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    result.list_ = list_;
                } else {
                    result.list_ = listBuilder.build();
                }
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder, so changes propagate.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * The erased cast rethrows the original Throwable.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of key strings as repeated field 1, described by
     * the KeysRequest descriptor.
     */
    public static final class KeysRequest extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, compared by identity in toBuilder and merge.
         */
        public static final KeysRequest defaultInstance;
        public static final Parser PARSER;
        /**
         * The immutable empty list until a builder hands over its frozen list.
         */
        public LazyStringArrayList keys_ = LazyStringArrayList.emptyList();
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", KeysRequest.class.getName());
            // Created before PARSER, because newBuilder needs it.
            defaultInstance = new KeysRequest();
            PARSER = new AbstractParser() {
                @Override
                public KeysRequest parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    KeysRequest.Builder builder = KeysRequest.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the keys read before the failure.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static KeysRequest getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getKeysDescriptor();
        }
        public static KeysRequest.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getKeysFieldAccessor().ensureFieldAccessorsInitialized(
                    KeysRequest.class, KeysRequest.Builder.class);
        }

        /**
         * Each key costs its length prefix and UTF-8 bytes plus one tag byte, and the sum is
         * cached. Example: keys "a","bb" give 2 + 3 = 5 data bytes plus 2 tag bytes, 7 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < keys_.size(); i++) {
                    // Sizes the stored form, so a ByteString is not decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(keys_.getRaw(i));
                }
                size += dataSize;
                // Tag 10 for field 1 takes one byte per key.
                size += 1 * getKeysList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Checks no fields: the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public KeysRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Identity first, reflective comparison for other types, otherwise an in-order comparison
         * of the key lists and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof KeysRequest)) {
                return super.equals(obj);
            }
            KeysRequest other = (KeysRequest) obj;

            if (!getKeysList()
                    .equals(other.getKeysList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Number of keys, used by hashCode.
         */
        public int getKeysCount() {
            return keys_.size();
        }

        /**
         * The key list contributes only when non-empty. The result is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getKeysCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getKeysList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each key as a tag-10 record, in list order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < keys_.size(); i++) {
                GeneratedMessage.writeString(output, 1, keys_.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Returns the internal list, which is immutable in every built or default instance.
         */
        public ProtocolStringList
        getKeysList() {
            return keys_;
        }

        @Override
        public KeysRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public KeysRequest.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new KeysRequest.Builder(parent);
        }

        @Override
        public KeysRequest.Builder toBuilder() {
            // The default instance gives a blank builder. Others have their list adopted by a new
            // builder.
            return this == defaultInstance
                    ? new KeysRequest.Builder() : new KeysRequest.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Leaves keys_ at the empty list unless buildPartial0 replaces it.
         */
        public KeysRequest(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        public KeysRequest() {
            keys_ = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of KeysRequest. Bit 0x1 marks keys_ as touched and due for handover
         * at build time.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Shared empty list until written to or adopted in a merge.
             */
            public LazyStringArrayList keys_ = LazyStringArrayList.emptyList();

            /**
             * Appends other's keys after this builder's. An empty builder adopts other's list
             * outright. Example: "a" merged with "b" gives "a","b".
             */
            public KeysRequest.Builder merge(KeysRequest other) {
                // The default instance has nothing to add.
                if (other == KeysRequest.getDefaultInstance()) return this;
                if (!other.keys_.isEmpty()) {
                    if (keys_.isEmpty()) {
                        keys_ = other.keys_;
                        bitField0 |= 0x00000001;
                    } else {
                        // Copies first if the list is shared or frozen, so other's list stays
                        // unchanged.
                        ensureKeysIsMutable();
                        keys_.addAll(
                                other.keys_);
                    }
                    onChanged();
                }
                // Merges other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Appends each field-1 string in wire order until the input ends. Other tags are kept
             * as unknown.
             */
            @Override
            public KeysRequest.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited.
                                case 10: {
                                    // Invalid UTF-8 throws. Keys read before it stay.
                                    String s = input.readStringRequireUtf8();
                                    ensureKeysIsMutable();
                                    keys_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are preserved for writeTo.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows a wrapped IOException as itself.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public KeysRequest.Builder mergeFrom(
                    Message other) {
                // KeysRequest merges directly. Other types use the base class.
                if (other instanceof KeysRequest) {
                    return merge((KeysRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getKeysDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getKeysFieldAccessor().ensureFieldAccessorsInitialized(
                        KeysRequest.class, KeysRequest.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one key after refusing null, so the list never holds null.
             */
            public KeysRequest.Builder addKeys(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * isInitialized checks nothing, so the check passes.
             */
            @Override
            public KeysRequest build() {
                KeysRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeysRequest buildPartial() {
                KeysRequest result = new KeysRequest(this);
                // Skips the handover when the list was never touched.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Freezes the builder's list and shares it with the result. The builder copies it
             * before any later write.
             */
            public final void buildPartial0(KeysRequest result) {
                if ((bitField0 & 0x00000001) != 0) {
                    keys_.makeImmutable();
                    result.keys_ = keys_;
                }
            }

            /**
             * Copies the list when it reports unmodifiable, then marks it as touched.
             */
            public final void ensureKeysIsMutable() {
                if (!keys_.isModifiable()) {
                    keys_ = new LazyStringArrayList(keys_);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public KeysRequest getDefaultInstanceForType() {
                return KeysRequest.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure makes the cast a no-op, so the Throwable escapes unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    /**
     * Immutable message holding an ordered list of key strings as repeated field 1, described by
     * the KeysResponse descriptor. It mirrors KeysRequest.
     */
    public static final class KeysResponse extends GeneratedMessage implements MessageOrBuilder {
        /**
         * Shared empty instance, used in identity checks.
         */
        public static final KeysResponse defaultInstance;
        public static final Parser PARSER;
        /**
         * The immutable empty list, replaced by the builder's frozen list when built.
         */
        public LazyStringArrayList keys_ = LazyStringArrayList.emptyList();
        public byte memoizedIsInitialized = -1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", KeysResponse.class.getName());
            // Created before PARSER, because newBuilder depends on it.
            defaultInstance = new KeysResponse();
            PARSER = new AbstractParser() {
                @Override
                public KeysResponse parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing starts from a blank builder.
                    KeysResponse.Builder builder = KeysResponse.newBuilder();
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the keys parsed so far.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // No initialization check is applied.
                    return builder.buildPartial();
                }
            };
        }

        public static KeysResponse getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getStaticDescriptor() {
            return getKeysResponseDescriptor();
        }
        public static KeysResponse.Builder newBuilder() { return defaultInstance.toBuilder(); }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return getKeysResponseFieldAccessor().ensureFieldAccessorsInitialized(
                    KeysResponse.class, KeysResponse.Builder.class);
        }

        /**
         * Sums each key's length prefix and bytes plus one tag byte, and caches the total. An
         * empty list costs only the unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < keys_.size(); i++) {
                    // Uses the stored form, so a ByteString is not decoded.
                    dataSize += GeneratedMessage.computeStringSizeNoTag(keys_.getRaw(i));
                }
                size += dataSize;
                // One tag byte per key, since tag 10 fits in one byte.
                size += 1 * getKeysList().size();
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * No required fields, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public KeysResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Identity first, reflective comparison for other types, otherwise an in-order comparison
         * of the key lists and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof KeysResponse)) {
                return super.equals(obj);
            }
            KeysResponse other = (KeysResponse) obj;

            if (!getKeysList()
                    .equals(other.getKeysList())) return false;
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Number of keys, checked by hashCode.
         */
        public int getKeysCount() {
            return keys_.size();
        }

        /**
         * The list is mixed in only when non-empty, so empty instances hash like the default. The
         * hash is cached unless it is 0.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) return memoizedHashCode;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getKeysCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getKeysList().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Writes each key as a tag-10 record, in order, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < keys_.size(); i++) {
                GeneratedMessage.writeString(output, 1, keys_.getRaw(i));
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * The list returned is the internal immutable one.
         */
        public ProtocolStringList
        getKeysList() {
            return keys_;
        }

        @Override
        public KeysResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public KeysResponse.Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new KeysResponse.Builder(parent);
        }

        @Override
        public KeysResponse.Builder toBuilder() {
            // The default instance gives a blank builder. Others are merged into a new one.
            return this == defaultInstance
                    ? new KeysResponse.Builder() : new KeysResponse.Builder().merge(this);
        }

        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Used by buildPartial. keys_ is replaced only when its bit is set.
         */
        public KeysResponse(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        public KeysResponse() {
            keys_ = LazyStringArrayList.emptyList();
        }

        /**
         * Mutable counterpart of KeysResponse. Bit 0x1 of bitField0 marks keys_ as touched.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MessageOrBuilder {
            public int bitField0;
            /**
             * Shared empty list until the first write or merge.
             */
            public LazyStringArrayList keys_ = LazyStringArrayList.emptyList();

            /**
             * Copies keys_ before writing when it reports unmodifiable, so a shared or frozen list
             * is never changed.
             */
            private void ensureKeysIsMutable() {
                if (!keys_.isModifiable()) {
                    keys_ = new LazyStringArrayList(keys_);
                }
                bitField0 |= 0x00000001;
            }

            /**
             * Appends other's keys. While this builder's list is empty it adopts other's list and
             * copies it only before a later write.
             */
            public KeysResponse.Builder merge(KeysResponse other) {
                // The default instance has nothing to add.
                if (other == KeysResponse.getDefaultInstance()) return this;
                if (!other.keys_.isEmpty()) {
                    if (keys_.isEmpty()) {
                        keys_ = other.keys_;
                        bitField0 |= 0x00000001;
                    } else {
                        // Copies first, so the append does not touch other's list.
                        ensureKeysIsMutable();
                        keys_.addAll(
                                other.keys_);
                    }
                    onChanged();
                }
                // Merges other's unknown fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads field-1 strings until the input ends, keeping unknown tags.
             */
            @Override
            public KeysResponse.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // Throws NullPointerException on a null registry, and the outer catch rethrows
                    // it unchanged.
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // 0 means the input is exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, length-delimited.
                                case 10: {
                                    // Invalid UTF-8 throws, and earlier keys remain.
                                    String s = input.readStringRequireUtf8();
                                    ensureKeysIsMutable();
                                    keys_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    // Unknown tags are kept for round-tripping.
                                    if (!super.parseUnknownField(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // A wrapped IOException is rethrown directly.
                        throw e.unwrapIOException();
                    } finally {
                        // Notifies listeners on every exit.
                        onChanged();
                    }
                } catch (Throwable t) {
                    // Rethrows the caught exception unchanged.
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public KeysResponse.Builder mergeFrom(
                    Message other) {
                // KeysResponse merges through merge. Other types use the base class.
                if (other instanceof KeysResponse) {
                    return merge((KeysResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return getKeysResponseDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return getKeysResponseFieldAccessor().ensureFieldAccessorsInitialized(
                        KeysResponse.class, KeysResponse.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends one key after refusing null.
             */
            public KeysResponse.Builder addKeys(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(value);
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * The check after buildPartial passes, because isInitialized checks no fields.
             */
            @Override
            public KeysResponse build() {
                KeysResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeysResponse buildPartial() {
                KeysResponse result = new KeysResponse(this);
                // Only hands over keys_ when it was touched.
                if (bitField0 != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Freezes and shares the list with the result. A later add copies it first through
             * ensureKeysIsMutable.
             */
            public final void buildPartial0(KeysResponse result) {
                if ((bitField0 & 0x00000001) != 0) {
                    keys_.makeImmutable();
                    result.keys_ = keys_;
                }
            }

            @Override
            public KeysResponse getDefaultInstanceForType() {
                return KeysResponse.getDefaultInstance();
            }

            public Builder() {
            }

            /**
             * Attaches to a parent builder, so onChanged reaches it.
             */
            public Builder(
                    AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            /**
             * Erasure makes the cast to T a no-op, so the caught Throwable is thrown unchanged.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

}
