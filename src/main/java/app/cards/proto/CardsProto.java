package app.cards.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.C_2;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.D_2;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.H_2;
import com.google.protobuf.I_2;
import com.google.protobuf.Message;
import com.google.protobuf.Q_2;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.r_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w_2;
import com.google.protobuf.y_2;
import com.google.protobuf.z_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CardsProto {
    public static com.google.protobuf.Descriptors.g_2
            fileDescriptor;

    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIds_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardIds_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Cards_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Cards_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Cards_CardsEntry_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Cards_CardsEntry_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Card_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Card_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schema_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Schema_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_SchemaIds_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_SchemaIds_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schemas_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Schemas_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_Schemas_SchemasEntry_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_Schemas_SchemasEntry_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIdsRequest_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardIdsRequest_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardsSchemas_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_CardsEntry_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardsSchemas_CardsEntry_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardsSchemas_SchemasEntry_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardsSchemas_SchemasEntry_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_CardIdsList_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_CardIdsList_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_SchemaIdsList_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_SchemaIdsList_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeyValue_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_KeyValue_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_ListRequest_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_ListRequest_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_ListResponse_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_ListResponse_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeysRequest_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_KeysRequest_fieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor internal_static_cards_KeysResponse_descriptor;
    public static final com.google.protobuf.o_2.g_2
            internal_static_cards_KeysResponse_fieldAccessorTable;
    static {
        I_2.b(
                I_2.b_2.PUBLIC,
                4,
                26,
                1,
                "",
                CardsProto.class.getName());
        fileDescriptor =
                Descriptors.g_2
                        .F(
                                new String[] {
                                        ""
                                }, new Descriptors.g_2[0]);
        internal_static_cards_CardIds_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(0);
        String[] fieldNames1 = new String[] {"CardIds"};
        internal_static_cards_CardIds_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_CardIds_descriptor,
                        fieldNames1);

        internal_static_cards_Cards_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(1);
        String[] fieldNames3 = new String[] {"Cards"};
        internal_static_cards_Cards_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_Cards_descriptor,
                        fieldNames3);

        internal_static_cards_Cards_CardsEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_Cards_descriptor
                .u().get(0);
        String[] fieldNames5 = new String[] {"Key", "Value"};
        internal_static_cards_Cards_CardsEntry_fieldAccessorTable = new com.google.protobuf.o_2.g_2(
                internal_static_cards_Cards_CardsEntry_descriptor,
                fieldNames5);
        internal_static_cards_Card_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(2);
        String[] fieldNames7 = new String[] {"CardId", "CardData"};
        internal_static_cards_Card_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_Card_descriptor,
                        fieldNames7);

        internal_static_cards_Schema_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(3);
        String[] fieldNames9 = new String[] {"SchemaId", "SchemaData", "SchemaType"};
        internal_static_cards_Schema_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_Schema_descriptor,
                        fieldNames9);

        internal_static_cards_SchemaIds_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(4);
        String[] fieldNames11 = new String[] {"SchemaIds"};
        internal_static_cards_SchemaIds_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_SchemaIds_descriptor,
                        fieldNames11);

        internal_static_cards_Schemas_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(5);
        String[] fieldNames13 = new String[] {"Schemas"};
        internal_static_cards_Schemas_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_Schemas_descriptor,
                        fieldNames13);

        internal_static_cards_Schemas_SchemasEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_Schemas_descriptor
                .u().get(0);
        String[] fieldNames15 = new String[] {"Key", "Value"};
        internal_static_cards_Schemas_SchemasEntry_fieldAccessorTable = new com.google.protobuf.o_2.g_2(
                internal_static_cards_Schemas_SchemasEntry_descriptor,
                fieldNames15);
        internal_static_cards_CardIdsRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(6);
        String[] fieldNames17 = new String[] {"CardIds"};
        internal_static_cards_CardIdsRequest_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_CardIdsRequest_descriptor,
                        fieldNames17);

        internal_static_cards_CardsSchemas_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(7);
        String[] fieldNames19 = new String[] {"Cards", "Schemas"};
        internal_static_cards_CardsSchemas_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_CardsSchemas_descriptor,
                        fieldNames19);

        internal_static_cards_CardsSchemas_CardsEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_CardsSchemas_descriptor
                .u().get(0);
        String[] fieldNames21 = new String[] {"Key", "Value"};
        internal_static_cards_CardsSchemas_CardsEntry_fieldAccessorTable = new com.google.protobuf.o_2.g_2(
                internal_static_cards_CardsSchemas_CardsEntry_descriptor,
                fieldNames21);

        internal_static_cards_CardsSchemas_SchemasEntry_descriptor = (Descriptors.Descriptor) internal_static_cards_CardsSchemas_descriptor
                .u().get(1);
        String[] fieldNames23 = new String[] {"Key", "Value"};
        internal_static_cards_CardsSchemas_SchemasEntry_fieldAccessorTable = new com.google.protobuf.o_2.g_2(
                internal_static_cards_CardsSchemas_SchemasEntry_descriptor,
                fieldNames23);
        internal_static_cards_CardIdsList_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(8);
        String[] fieldNames25 = new String[] {"CardIds"};
        internal_static_cards_CardIdsList_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_CardIdsList_descriptor,
                        fieldNames25);

        internal_static_cards_SchemaIdsList_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(9);
        String[] fieldNames27 = new String[] {"SchemaIds"};
        internal_static_cards_SchemaIdsList_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_SchemaIdsList_descriptor,
                        fieldNames27);

        internal_static_cards_KeyValue_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(10);
        String[] fieldNames29 = new String[] {"Key", "Value"};
        internal_static_cards_KeyValue_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_KeyValue_descriptor,
                        fieldNames29);

        internal_static_cards_ListRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(11);
        String[] fieldNames31 = new String[] {"List"};
        internal_static_cards_ListRequest_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_ListRequest_descriptor,
                        fieldNames31);

        internal_static_cards_ListResponse_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(12);
        String[] fieldNames33 = new String[] {"List"};
        internal_static_cards_ListResponse_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_ListResponse_descriptor,
                        fieldNames33);

        internal_static_cards_KeysRequest_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(13);
        String[] fieldNames35 = new String[] {"Keys"};
        internal_static_cards_KeysRequest_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_KeysRequest_descriptor,
                        fieldNames35);

        internal_static_cards_KeysResponse_descriptor =
                (Descriptors.Descriptor) getFileDescriptor().u().get(14);
        String[] fieldNames37 = new String[] {"Keys"};
        internal_static_cards_KeysResponse_fieldAccessorTable =
                new com.google.protobuf.o_2.g_2(
                        internal_static_cards_KeysResponse_descriptor,
                        fieldNames37);
        fileDescriptor.H();
    }
    public static Descriptors.Descriptor getListDescriptor() {
        return internal_static_cards_ListRequest_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getListFieldAccessor() {
        return internal_static_cards_ListRequest_fieldAccessorTable;
    }

    public static Descriptors.g_2 getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.Descriptor getSchemaIdsListDescriptor() {
        return internal_static_cards_SchemaIdsList_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getSchemaIdsListFieldAccessor() {
        return internal_static_cards_SchemaIdsList_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCardIdsListDescriptor() {
        return internal_static_cards_CardIdsList_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getCardIdsListFieldAccessor() {
        return internal_static_cards_CardIdsList_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getKeyValueDescriptor() {
        return internal_static_cards_KeyValue_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getKeyValueFieldAccessor() {
        return internal_static_cards_KeyValue_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSchemaDescriptor() {
        return internal_static_cards_Schema_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getSchemaFieldAccessor() {
        return internal_static_cards_Schema_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCardDescriptor() {
        return internal_static_cards_Card_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getCardFieldAccessor() {
        return internal_static_cards_Card_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getKeysDescriptor() {
        return internal_static_cards_KeysRequest_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getKeysFieldAccessor() {
        return internal_static_cards_KeysRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getListResponseDescriptor() {
        return internal_static_cards_ListResponse_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getListResponseFieldAccessor() {
        return internal_static_cards_ListResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSchemaIdsDescriptor() {
        return internal_static_cards_SchemaIds_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getSchemaIdsFieldAccessor() {
        return internal_static_cards_SchemaIds_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSchemasEntryDescriptor() {
        return internal_static_cards_Schemas_SchemasEntry_descriptor;
    }

    public static Descriptors.Descriptor getSchemasDescriptor() {
        return internal_static_cards_Schemas_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getSchemasFieldAccessor() {
        return internal_static_cards_Schemas_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCardIdsDescriptor() {
        return internal_static_cards_CardIds_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getCardIdsFieldAccessor() {
        return internal_static_cards_CardIds_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCardsEntryDescriptor() {
        return internal_static_cards_Cards_CardsEntry_descriptor;
    }

    public static Descriptors.Descriptor getCardsDescriptor() {
        return internal_static_cards_Cards_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getCardsFieldAccessor() {
        return internal_static_cards_Cards_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getKeysResponseDescriptor() {
        return internal_static_cards_KeysResponse_descriptor;
    }

    public static com.google.protobuf.o_2.g_2
    getKeysResponseFieldAccessor() {
        return internal_static_cards_KeysResponse_fieldAccessorTable;
    }

    public static final class CardIds extends com.google.protobuf.o_2 implements D_2 {
        public static final CardIds defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 cardIds = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", CardIds.class.getName());
            defaultInstance = new CardIds();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public CardIds e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    CardIds.Builder builder = CardIds.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static CardIds getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardIdsDescriptor();
        }
        public static CardIds.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getCardIdsFieldAccessor().d(
                    CardIds.class, CardIds.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < cardIds.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(cardIds.G1(i));
                }
                size += dataSize;
                size += 1 * getIdsList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        public int getIdsCount() {
            return cardIds.size();
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        public A6.l_2 getIdsList() {
            return cardIds;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public CardIds d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < cardIds.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, cardIds.G1(i));
            }
            n().i(output);
        }

        @Override
        public CardIds.Builder c() {
            return newBuilder();
        }

        @Override
        public CardIds.Builder w(AbstractMessage.b_2 parent) {
            return new CardIds.Builder(parent);
        }

        @Override
        public CardIds.Builder a() {
            return this == defaultInstance
                    ? new CardIds.Builder() : new CardIds.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public CardIds(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public CardIds() {
            cardIds = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 cardIds_ = v_2.j();

            private void ensureCardIdsIsMutable() {
                if (!cardIds_.g()) {
                    cardIds_ = new v_2(cardIds_);
                }
                bitField0 |= 0x00000001;
            }

            public CardIds.Builder merge(CardIds other) {
                if (other == CardIds.getDefaultInstance()) return this;
                if (!other.cardIds.isEmpty()) {
                    if (cardIds_.isEmpty()) {
                        cardIds_ = other.cardIds;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureCardIdsIsMutable();
                        cardIds_.addAll(
                                other.cardIds);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureCardIdsIsMutable();
                                    cardIds_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public Builder u1(
                    Message other) {
                if (other instanceof CardIds) {
                    return merge((CardIds) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getCardIdsDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getCardIdsFieldAccessor().d(
                        CardIds.class, CardIds.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public Builder addCardIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCardIdsIsMutable();
                cardIds_.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public CardIds build() {
                CardIds result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public CardIds D() {
                CardIds result = new CardIds(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(CardIds result) {
                if ((bitField0 & 0x00000001) != 0) {
                    cardIds_.c();
                    result.cardIds = cardIds_;
                }
            }

            @Override
            public CardIds d() {
                return CardIds.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class Cards extends com.google.protobuf.o_2 implements D_2 {
        public static final Cards defaultInstance;
        public static final A6.j_2 PARSER;
        public y_2 cards;
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", Cards.class.getName());
            defaultInstance = new Cards();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public Cards e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    Cards.Builder builder = Cards.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static Cards getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardsDescriptor();
        }
        public static Cards.Builder newBuilder() { return defaultInstance.a(); }

        public static Cards parseFrom(byte[] data) {
            return (Cards) PARSER.a(data);
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getCardsFieldAccessor().d(
                    Cards.class, Cards.Builder.class);
        }

        @Override
        public A6.g_2 R(int number) {
            if (number != 1) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetCards();
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            for (Map.Entry entry : (Set<Map.Entry>) internalGetCards().k().entrySet()) {
                size += A6.c_2
                        .D(1, CardsDefaults.defaultEntry.c()
                                .W((String) entry.getKey())
                                .a0((Card) entry.getValue())
                                .build());
            }
            size += n().b();
            e = size;
            return size;
        }

        public Map getCardsMap() {
            return internalGetCards().k();
        }

        @Override
        public final boolean e() {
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

            if (!internalGetCards().equals(
                    other.internalGetCards())) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public Cards d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (!internalGetCards().k().isEmpty()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + internalGetCards().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            com.google.protobuf.o_2.Z(
                    output,
                    internalGetCards(),
                    CardsDefaults.defaultEntry,
                    1);
            n().i(output);
        }

        public final y_2
        internalGetCards() {
            y_2 map = cards;
            return map == null ? y_2.j(CardsDefaults.defaultEntry) : map;
        }

        @Override
        public Cards.Builder c() {
            return newBuilder();
        }

        @Override
        public Cards.Builder w(AbstractMessage.b_2 parent) {
            return new Cards.Builder(parent);
        }

        @Override
        public Cards.Builder a() {
            return this == defaultInstance
                    ? new Cards.Builder() : new Cards.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public Cards(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public Cards() {
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public static final CardsConverter cardsConverter = new CardsConverter();
            public int bitField0;
            public z_2 cards;

            public Cards.Builder merge(Cards other) {
                if (other == Cards.getDefaultInstance()) return this;
                internalGetMutableCards().i(
                        other.internalGetCards());
                bitField0 |= 0x00000001;
                z(other.n());
                k0();
                return this;
            }

            @Override
            public Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    w_2 cardsEntry = (w_2) input.u(CardsDefaults.defaultEntry.o(), extensionRegistry);
                                    internalGetMutableCards().f().put((String) cardsEntry.E(), (CardOrBuilder) cardsEntry.F());
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public Builder u1(
                    Message other) {
                if (other instanceof Cards) {
                    return merge((Cards) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getCardsDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getCardsFieldAccessor().d(
                        Cards.class, Cards.Builder.class);
            }

            @Override
            public A6.g_2 a0(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetCards();
            }

            @Override
            public A6.g_2 c0(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableCards();
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public Cards build() {
                Cards result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public Cards D() {
                Cards result = new Cards(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(Cards result) {
                if ((bitField0 & 0x00000001) != 0) {
                    result.cards = internalGetCards().e(
                            CardsDefaults.defaultEntry);
                }
            }

            @Override
            public Cards d() {
                return Cards.getDefaultInstance();
            }

            public final z_2 internalGetCards() {
                z_2 map = cards;
                return map == null ? new z_2(cardsConverter) : map;
            }

            public final z_2 internalGetMutableCards() {
                if (cards == null) {
                    cards = new z_2(cardsConverter);
                }
                bitField0 |= 0x00000001;
                k0();
                return cards;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

            // Turns map values given as builders into built cards.
            public static final class CardsConverter implements z_2.a_2 {
                @Override
                public D_2 a(D_2 value) {
                    return toCard((CardOrBuilder) value);
                }

                @Override
                public w_2 b() {
                    return CardsDefaults.defaultEntry;
                }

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

        public abstract static class CardsDefaults {
            public static final w_2
                    defaultEntry =
            w_2
                    .K(
                            CardsProto.getCardsEntryDescriptor(),
                            Q_2.b_2.STRING,
                            "",
                            Q_2.b_2.MESSAGE,
                            Card.getDefaultInstance());
        }
    }

    public interface SchemaOrBuilder extends D_2 {

    }
    public static final class Schema extends com.google.protobuf.o_2 implements SchemaOrBuilder {
        public static final Schema defaultInstance;
        public static final A6.j_2 PARSER;
        public volatile Object schemaId_ = "";
        public volatile Object schemaData_ = "";
        public int schemaType_ = 0;
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", Schema.class.getName());
            defaultInstance = new Schema();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public Schema e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    Schema.Builder builder = Schema.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static Schema getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaDescriptor();
        }
        public static Schema.Builder newBuilder() { return defaultInstance.a(); }

        public static A6.j_2 parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getSchemaFieldAccessor().d(
                    Schema.class, Schema.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            if (!com.google.protobuf.o_2.T(schemaId_)) {
                size += com.google.protobuf.o_2.E(1, schemaId_);
            }
            if (!com.google.protobuf.o_2.T(schemaData_)) {
                size += com.google.protobuf.o_2.E(2, schemaData_);
            }
            if (schemaType_ != 0) {
                size += A6.c_2
                        .u(3, schemaType_);
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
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
            if (!(obj instanceof Schema)) {
                return super.equals(obj);
            }
            Schema other = (Schema) obj;

            if (!getSchemaId()
                    .equals(other.getSchemaId())) return false;
            if (!getSchemaData()
                    .equals(other.getSchemaData())) return false;
            if (getSchemaTypeValue() != other.getSchemaTypeValue()) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getSchemaId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getSchemaData().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getSchemaTypeValue();
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            if (!com.google.protobuf.o_2.T(schemaId_)) {
                com.google.protobuf.o_2.a0(output, 1, schemaId_);
            }
            if (!com.google.protobuf.o_2.T(schemaData_)) {
                com.google.protobuf.o_2.a0(output, 2, schemaData_);
            }
            if (schemaType_ != 0) {
                output.v0(3, schemaType_);
            }
            n().i(output);
        }

        @Override
        public Schema d() {
            return defaultInstance;
        }

        public String getSchemaData() {
            Object ref = schemaData_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                schemaData_ = s;
                return s;
            }
        }

        public String getSchemaId() {
            Object ref = schemaId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                schemaId_ = s;
                return s;
            }
        }

        public int getSchemaTypeValue() {
            return schemaType_;
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        @Override
        public Schema.Builder c() {
            return newBuilder();
        }

        @Override
        public Schema.Builder w(AbstractMessage.b_2 parent) {
            return new Schema.Builder(parent);
        }

        @Override
        public Schema.Builder a() {
            return this == defaultInstance
                    ? new Schema.Builder() : new Schema.Builder().merge(this);
        }

        public Schema(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public Schema() {
            schemaId_ = "";
            schemaData_ = "";
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements SchemaOrBuilder {
            public int bitField0;
            public int schemaType_;
            public Object schemaId_ = "";
            public Object schemaData_ = "";

            @Override
            public Schema.Builder u1(
                    Message other) {
                if (other instanceof Schema) {
                    return merge((Schema) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            public Schema.Builder setSchemaTypeValue(int value) {
                schemaType_ = value;
                bitField0 |= 0x00000004;
                k0();
                return this;
            }

            @Override
            public Descriptors.Descriptor G() {
                return getSchemaDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getSchemaFieldAccessor().d(
                        Schema.class, Schema.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public Schema build() {
                Schema result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public Schema D() {
                Schema result = new Schema(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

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
            public Schema d() {
                return Schema.getDefaultInstance();
            }

            public Schema.Builder merge(Schema other) {
                if (other == Schema.getDefaultInstance()) return this;
                if (!other.getSchemaId().isEmpty()) {
                    schemaId_ = other.schemaId_;
                    bitField0 |= 0x00000001;
                    k0();
                }
                if (!other.getSchemaData().isEmpty()) {
                    schemaData_ = other.schemaData_;
                    bitField0 |= 0x00000002;
                    k0();
                }
                if (other.getSchemaTypeValue() != 0) {
                    setSchemaTypeValue(other.getSchemaTypeValue());
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public Schema.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    schemaId_ = input.C();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                case 18: {
                                    schemaData_ = input.C();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                case 24: {
                                    schemaType_ = input.s();
                                    bitField0 |= 0x00000004;
                                    break;
                                } // case 24
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public interface CardOrBuilder extends D_2 {

    }
    public static final class Card extends com.google.protobuf.o_2 implements CardOrBuilder {
        public static final Card defaultInstance;
        public static final A6.j_2 PARSER;
        public volatile Object cardId_ = "";
        public volatile Object cardData_ = "";
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", Card.class.getName());
            defaultInstance = new Card();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public Card e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    Card.Builder builder = Card.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static Card getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardDescriptor();
        }
        public static Card.Builder newBuilder() { return defaultInstance.a(); }

        public static A6.j_2 parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getCardFieldAccessor().d(
                    Card.class, Card.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            if (!com.google.protobuf.o_2.T(cardId_)) {
                size += com.google.protobuf.o_2.E(1, cardId_);
            }
            if (!com.google.protobuf.o_2.T(cardData_)) {
                size += com.google.protobuf.o_2.E(2, cardData_);
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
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
            if (!(obj instanceof Card)) {
                return super.equals(obj);
            }
            Card other = (Card) obj;

            if (!getCardId()
                    .equals(other.getCardId())) return false;
            if (!getCardData()
                    .equals(other.getCardData())) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        public String getCardData() {
            Object ref = cardData_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                cardData_ = s;
                return s;
            }
        }

        public String getCardId() {
            Object ref = cardId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                cardId_ = s;
                return s;
            }
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getCardId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getCardData().hashCode();
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            if (!com.google.protobuf.o_2.T(cardId_)) {
                com.google.protobuf.o_2.a0(output, 1, cardId_);
            }
            if (!com.google.protobuf.o_2.T(cardData_)) {
                com.google.protobuf.o_2.a0(output, 2, cardData_);
            }
            n().i(output);
        }

        @Override
        public Card d() {
            return defaultInstance;
        }

        @Override
        public Card.Builder c() {
            return newBuilder();
        }

        @Override
        public Card.Builder w(AbstractMessage.b_2 parent) {
            return new Card.Builder(parent);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        @Override
        public Card.Builder a() {
            return this == defaultInstance
                    ? new Card.Builder() : new Card.Builder().merge(this);
        }

        public Card(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public Card() {
            cardId_ = "";
            cardData_ = "";
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements CardOrBuilder {
            public int bitField0;
            public Object cardId_ = "";
            public Object cardData_ = "";

            @Override
            public Card.Builder u1(
                    Message other) {
                if (other instanceof Card) {
                    return merge((Card) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getCardDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getCardFieldAccessor().d(
                        Card.class, Card.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public Card build() {
                Card result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public Card D() {
                Card result = new Card(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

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
            public Card d() {
                return Card.getDefaultInstance();
            }

            public Card.Builder merge(Card other) {
                if (other == Card.getDefaultInstance()) return this;
                if (!other.getCardId().isEmpty()) {
                    cardId_ = other.cardId_;
                    bitField0 |= 0x00000001;
                    k0();
                }
                if (!other.getCardData().isEmpty()) {
                    cardData_ = other.cardData_;
                    bitField0 |= 0x00000002;
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public Card.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    cardId_ = input.C();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                case 18: {
                                    cardData_ = input.C();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class SchemaIdsList extends com.google.protobuf.o_2 implements D_2 {
        public static final SchemaIdsList defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 ids = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", SchemaIdsList.class.getName());
            defaultInstance = new SchemaIdsList();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public SchemaIdsList e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    SchemaIdsList.Builder builder = SchemaIdsList.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static SchemaIdsList getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaIdsListDescriptor();
        }
        public static SchemaIdsList.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getSchemaIdsListFieldAccessor().d(
                    SchemaIdsList.class, SchemaIdsList.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(ids.G1(i));
                }
                size += dataSize;
                size += 1 * getIdsList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public SchemaIdsList d() {
            return defaultInstance;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        public int getIdsCount() {
            return ids.size();
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, ids.G1(i));
            }
            n().i(output);
        }

        public A6.l_2 getIdsList() {
            return ids;
        }

        @Override
        public SchemaIdsList.Builder c() {
            return newBuilder();
        }

        @Override
        public SchemaIdsList.Builder w(AbstractMessage.b_2 parent) {
            return new SchemaIdsList.Builder(parent);
        }

        @Override
        public SchemaIdsList.Builder a() {
            return this == defaultInstance
                    ? new SchemaIdsList.Builder() : new SchemaIdsList.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public SchemaIdsList(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public SchemaIdsList() {
            ids = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 ids = v_2.j();

            public SchemaIdsList.Builder merge(SchemaIdsList other) {
                if (other == SchemaIdsList.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public SchemaIdsList.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public SchemaIdsList.Builder u1(
                    Message other) {
                if (other instanceof SchemaIdsList) {
                    return merge((SchemaIdsList) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getSchemaIdsListDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getSchemaIdsListFieldAccessor().d(
                        SchemaIdsList.class, SchemaIdsList.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public SchemaIdsList.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public SchemaIdsList build() {
                SchemaIdsList result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public SchemaIdsList D() {
                SchemaIdsList result = new SchemaIdsList(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(SchemaIdsList result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.c();
                    result.ids = ids;
                }
            }

            public final void ensureIdsIsMutable() {
                if (!ids.g()) {
                    ids = new v_2(ids);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public SchemaIdsList d() {
                return SchemaIdsList.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class CardIdsList extends com.google.protobuf.o_2 implements D_2 {
        public static final CardIdsList defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 ids = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", CardIdsList.class.getName());
            defaultInstance = new CardIdsList();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public CardIdsList e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    CardIdsList.Builder builder = CardIdsList.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static CardIdsList getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getCardIdsListDescriptor();
        }
        public static CardIdsList.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getCardIdsListFieldAccessor().d(
                    CardIdsList.class, CardIdsList.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(ids.G1(i));
                }
                size += dataSize;
                size += 1 * getIdsList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        public int getIdsCountValue() {
            return ids.size();
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        public A6.l_2 getIdsList() {
            return ids;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public CardIdsList d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCountValue() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, ids.G1(i));
            }
            n().i(output);
        }

        @Override
        public CardIdsList.Builder c() {
            return newBuilder();
        }

        @Override
        public CardIdsList.Builder w(AbstractMessage.b_2 parent) {
            return new CardIdsList.Builder(parent);
        }

        @Override
        public CardIdsList.Builder a() {
            return this == defaultInstance
                    ? new CardIdsList.Builder() : new CardIdsList.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public CardIdsList(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public CardIdsList() {
            ids = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 ids = v_2.j();

            public CardIdsList.Builder merge(CardIdsList other) {
                if (other == CardIdsList.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public CardIdsList.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public CardIdsList.Builder u1(
                    Message other) {
                if (other instanceof CardIdsList) {
                    return merge((CardIdsList) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getCardIdsListDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getCardIdsListFieldAccessor().d(
                        CardIdsList.class, CardIdsList.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public CardIdsList.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public CardIdsList build() {
                CardIdsList result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public CardIdsList D() {
                CardIdsList result = new CardIdsList(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(CardIdsList result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.c();
                    result.ids = ids;
                }
            }

            public final void ensureIdsIsMutable() {
                if (!ids.g()) {
                    ids = new v_2(ids);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public CardIdsList d() {
                return CardIdsList.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class SchemaIds extends com.google.protobuf.o_2 implements D_2 {
        public static final SchemaIds defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 ids = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", SchemaIds.class.getName());
            defaultInstance = new SchemaIds();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public SchemaIds e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    SchemaIds.Builder builder = SchemaIds.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static SchemaIds getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemaIdsDescriptor();
        }
        public static SchemaIds.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getSchemaIdsFieldAccessor().d(
                    SchemaIds.class, SchemaIds.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < ids.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(ids.G1(i));
                }
                size += dataSize;
                size += 1 * getIdsList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public SchemaIds d() {
            return defaultInstance;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        public int getIdsCount() {
            return ids.size();
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getIdsCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIdsList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < ids.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, ids.G1(i));
            }
            n().i(output);
        }

        public A6.l_2 getIdsList() {
            return ids;
        }

        @Override
        public SchemaIds.Builder c() {
            return newBuilder();
        }

        @Override
        public SchemaIds.Builder w(AbstractMessage.b_2 parent) {
            return new SchemaIds.Builder(parent);
        }

        @Override
        public SchemaIds.Builder a() {
            return this == defaultInstance
                    ? new SchemaIds.Builder() : new SchemaIds.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public SchemaIds(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public SchemaIds() {
            ids = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 ids = v_2.j();

            private void ensureIdsIsMutable() {
                if (!ids.g()) {
                    ids = new v_2(ids);
                }
                bitField0 |= 0x00000001;
            }

            public SchemaIds.Builder merge(SchemaIds other) {
                if (other == SchemaIds.getDefaultInstance()) return this;
                if (!other.ids.isEmpty()) {
                    if (ids.isEmpty()) {
                        ids = other.ids;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureIdsIsMutable();
                        ids.addAll(
                                other.ids);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public SchemaIds.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureIdsIsMutable();
                                    ids.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public SchemaIds.Builder u1(
                    Message other) {
                if (other instanceof SchemaIds) {
                    return merge((SchemaIds) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getSchemaIdsDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getSchemaIdsFieldAccessor().d(
                        SchemaIds.class, SchemaIds.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public SchemaIds.Builder addIds(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIdsIsMutable();
                ids.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public SchemaIds build() {
                SchemaIds result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public SchemaIds D() {
                SchemaIds result = new SchemaIds(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(SchemaIds result) {
                if ((bitField0 & 0x00000001) != 0) {
                    ids.c();
                    result.ids = ids;
                }
            }

            @Override
            public SchemaIds d() {
                return SchemaIds.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class Schemas extends com.google.protobuf.o_2 implements D_2 {
        public static final Schemas defaultInstance;
        public static final A6.j_2 PARSER;
        public y_2 schemas;
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", Schemas.class.getName());
            defaultInstance = new Schemas();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public Schemas e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    Schemas.Builder builder = Schemas.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static Schemas getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getSchemasDescriptor();
        }
        public static Schemas.Builder newBuilder() { return defaultInstance.a(); }

        public static Schemas parseFrom(byte[] data) {
            return (Schemas) PARSER.a(data);
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getSchemasFieldAccessor().d(
                    Schemas.class, Schemas.Builder.class);
        }

        @Override
        public A6.g_2 R(int number) {
            if (number != 1) {
                throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
            return internalGetSchemas();
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            for (Map.Entry entry : (Set<Map.Entry>) internalGetSchemas().k().entrySet()) {
                size += A6.c_2
                        .D(1, SchemasDefaults.defaultEntry.c()
                                .W((String) entry.getKey())
                                .a0((Schema) entry.getValue())
                                .build());
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Schemas d() {
            return defaultInstance;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        public Map getSchemasMap() {
            return internalGetSchemas().k();
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (!internalGetSchemas().k().isEmpty()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + internalGetSchemas().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            com.google.protobuf.o_2.Z(
                    output,
                    internalGetSchemas(),
                    SchemasDefaults.defaultEntry,
                    1);
            n().i(output);
        }

        public final y_2
        internalGetSchemas() {
            y_2 map = schemas;
            return map == null ? y_2.j(SchemasDefaults.defaultEntry) : map;
        }

        @Override
        public Schemas.Builder c() {
            return newBuilder();
        }

        @Override
        public Schemas.Builder w(AbstractMessage.b_2 parent) {
            return new Schemas.Builder(parent);
        }

        @Override
        public Schemas.Builder a() {
            return this == defaultInstance
                    ? new Schemas.Builder() : new Schemas.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public Schemas(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public Schemas() {
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public static final SchemasConverter converter = new SchemasConverter();
            public int bitField0;
            public z_2 schemas;

            public Schemas.Builder merge(Schemas other) {
                if (other == Schemas.getDefaultInstance()) return this;
                internalGetMutableSchemas().i(
                        other.internalGetSchemas());
                bitField0 |= 0x00000001;
                z(other.n());
                k0();
                return this;
            }

            @Override
            public Schemas.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    w_2 schemasEntry = (w_2) input.u(SchemasDefaults.defaultEntry.o(), extensionRegistry);
                                    internalGetMutableSchemas().f().put((String) schemasEntry.E(), (SchemaOrBuilder) schemasEntry.F());
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public Builder u1(
                    Message other) {
                if (other instanceof Schemas) {
                    return merge((Schemas) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getSchemasDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getSchemasFieldAccessor().d(
                        Schemas.class, Schemas.Builder.class);
            }

            @Override
            public A6.g_2 a0(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetSchemas();
            }

            @Override
            public A6.g_2 c0(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableSchemas();
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public Schemas build() {
                Schemas result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public Schemas D() {
                Schemas result = new Schemas(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(Schemas result) {
                if ((bitField0 & 0x00000001) != 0) {
                    result.schemas = internalGetSchemas().e(
                            SchemasDefaults.defaultEntry);
                }
            }

            @Override
            public Schemas d() {
                return Schemas.getDefaultInstance();
            }

            public final z_2 internalGetMutableSchemas() {
                if (schemas == null) {
                    schemas = new z_2(converter);
                }
                bitField0 |= 0x00000001;
                k0();
                return schemas;
            }

            public final z_2 internalGetSchemas() {
                z_2 map = schemas;
                return map == null ? new z_2(converter) : map;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

            // Turns map values given as builders into built schemas.
            public static final class SchemasConverter implements z_2.a_2 {
                @Override
                public D_2 a(D_2 value) {
                    return toSchema((SchemaOrBuilder) value);
                }

                @Override
                public w_2 b() {
                    return SchemasDefaults.defaultEntry;
                }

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

        public abstract static class SchemasDefaults {
            public static final w_2
                    defaultEntry =
            w_2
                    .K(
                            CardsProto.getSchemasEntryDescriptor(),
                            Q_2.b_2.STRING,
                            "",
                            Q_2.b_2.MESSAGE,
                            Schema.getDefaultInstance());
        }
    }

    public static final class KeyValue extends com.google.protobuf.o_2 implements D_2 {
        public static final KeyValue defaultInstance;
        public static final A6.j_2 PARSER;
        public volatile Object key_ = "";
        public volatile Object value_ = "";
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", KeyValue.class.getName());
            defaultInstance = new KeyValue();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public KeyValue e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    KeyValue.Builder builder = KeyValue.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static KeyValue getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getKeyValueDescriptor();
        }
        public static KeyValue.Builder newBuilder() { return defaultInstance.a(); }

        public static A6.j_2 parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getKeyValueFieldAccessor().d(
                    KeyValue.class, KeyValue.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            if (!com.google.protobuf.o_2.T(key_)) {
                size += com.google.protobuf.o_2.E(1, key_);
            }
            if (!com.google.protobuf.o_2.T(value_)) {
                size += com.google.protobuf.o_2.E(2, value_);
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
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
            if (!(obj instanceof KeyValue)) {
                return super.equals(obj);
            }
            KeyValue other = (KeyValue) obj;

            if (!getKey()
                    .equals(other.getKey())) return false;
            if (!getValue()
                    .equals(other.getValue())) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public KeyValue d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getKey().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getValue().hashCode();
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            if (!com.google.protobuf.o_2.T(key_)) {
                com.google.protobuf.o_2.a0(output, 1, key_);
            }
            if (!com.google.protobuf.o_2.T(value_)) {
                com.google.protobuf.o_2.a0(output, 2, value_);
            }
            n().i(output);
        }

        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                key_ = s;
                return s;
            }
        }

        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.d_2 bs =
                        (com.google.protobuf.d_2) ref;
                String s = bs.F();
                value_ = s;
                return s;
            }
        }

        @Override
        public KeyValue.Builder c() {
            return newBuilder();
        }

        @Override
        public KeyValue.Builder w(AbstractMessage.b_2 parent) {
            return new KeyValue.Builder(parent);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        @Override
        public KeyValue.Builder a() {
            return this == defaultInstance
                    ? new KeyValue.Builder() : new KeyValue.Builder().merge(this);
        }

        public KeyValue(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public KeyValue() {
            key_ = "";
            value_ = "";
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public Object key_ = "";
            public Object value_ = "";

            @Override
            public KeyValue.Builder u1(
                    Message other) {
                if (other instanceof KeyValue) {
                    return merge((KeyValue) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            public KeyValue.Builder setKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                key_ = value;
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            public KeyValue.Builder setValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                bitField0 |= 0x00000002;
                k0();
                return this;
            }

            @Override
            public Descriptors.Descriptor G() {
                return getKeyValueDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getKeyValueFieldAccessor().d(
                        KeyValue.class, KeyValue.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public KeyValue build() {
                KeyValue result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public KeyValue D() {
                KeyValue result = new KeyValue(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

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
            public KeyValue d() {
                return KeyValue.getDefaultInstance();
            }

            public KeyValue.Builder merge(KeyValue other) {
                if (other == KeyValue.getDefaultInstance()) return this;
                if (!other.getKey().isEmpty()) {
                    key_ = other.key_;
                    bitField0 |= 0x00000001;
                    k0();
                }
                if (!other.getValue().isEmpty()) {
                    value_ = other.value_;
                    bitField0 |= 0x00000002;
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public KeyValue.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    key_ = input.C();
                                    bitField0 |= 0x00000001;
                                    break;
                                } // case 10
                                case 18: {
                                    value_ = input.C();
                                    bitField0 |= 0x00000002;
                                    break;
                                } // case 18
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class ListResponse extends com.google.protobuf.o_2 implements D_2 {
        public static final ListResponse defaultInstance;
        public static final A6.j_2 PARSER;
        public byte memoizedIsInitialized = -1;
        public List list_;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", ListResponse.class.getName());
            defaultInstance = new ListResponse();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public ListResponse e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    ListResponse.Builder builder = ListResponse.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static ListResponse getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getListResponseDescriptor();
        }
        public static ListResponse.Builder newBuilder() { return defaultInstance.a(); }

        public static ListResponse parseFrom(byte[] data) {
            return (ListResponse) PARSER.a(data);
        }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getListResponseFieldAccessor().d(
                    ListResponse.class, ListResponse.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                size += A6.c_2
                        .D(1, (C_2) list_.get(i));
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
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
            if (!(obj instanceof ListResponse)) {
                return super.equals(obj);
            }
            ListResponse other = (ListResponse) obj;

            if (!getListList()
                    .equals(other.getListList())) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public ListResponse d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.z0(1, (C_2) list_.get(i));
            }
            n().i(output);
        }

        public int getListCount() {
            return list_.size();
        }

        public List getListList() {
            return list_;
        }

        @Override
        public ListResponse.Builder c() {
            return newBuilder();
        }

        @Override
        public ListResponse.Builder w(AbstractMessage.b_2 parent) {
            return new ListResponse.Builder(parent);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        @Override
        public ListResponse.Builder a() {
            return this == defaultInstance
                    ? new ListResponse.Builder() : new ListResponse.Builder().merge(this);
        }

        public ListResponse(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public ListResponse() {
            list_ = Collections.emptyList();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public H_2 listBuilder;
            public List list_ = Collections.emptyList();

            public final H_2 getListFieldBuilder() {
                if (listBuilder == null) {
                    listBuilder = new H_2(list_, (bitField0 & 0x00000001) != 0, T(), d0());
                    list_ = null;
                }
                return listBuilder;
            }

            public ListResponse.Builder merge(ListResponse other) {
                if (other == ListResponse.getDefaultInstance()) return this;
                if (listBuilder == null) {
                    if (!other.list_.isEmpty()) {
                        if (list_.isEmpty()) {
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            ensureListIsMutable();
                            list_.addAll(other.list_);
                        }
                        k0();
                    }
                } else {
                    if (!other.list_.isEmpty()) {
                        if (listBuilder.k()) {
                            listBuilder.e();
                            listBuilder = null;
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                            listBuilder =
                                    com.google.protobuf.o_2.g ?
                                            getListFieldBuilder() : null;
                        } else {
                            listBuilder.b(other.list_);
                        }
                    }
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public ListResponse.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    KeyValue value =
                                            (KeyValue) input.u(
                                                    KeyValue.parser(),
                                                    extensionRegistry);
                                    if (listBuilder == null) {
                                        ensureListIsMutable();
                                        list_.add(value);
                                    } else {
                                        listBuilder.c(value);
                                    }
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public ListResponse.Builder u1(
                    Message other) {
                if (other instanceof ListResponse) {
                    return merge((ListResponse) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getListResponseDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getListResponseFieldAccessor().d(
                        ListResponse.class, ListResponse.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            @Override
            public ListResponse build() {
                ListResponse result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public ListResponse D() {
                ListResponse result = new ListResponse(this);
                buildPartialList(result);
                if (bitField0 != 0) { buildPartial1(result); }
                j0();
                return result;
            }

            public final void buildPartial1(ListResponse result) {
            }

            public final void buildPartialList(ListResponse result) {
                if (listBuilder == null) {
                    if (((bitField0 & 0x00000001) != 0)) {
                        list_ = Collections.unmodifiableList(list_);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    result.list_ = list_;
                } else {
                    result.list_ = listBuilder.d();
                }
            }

            public final void ensureListIsMutable() {
                if (!((bitField0 & 0x00000001) != 0)) {
                    list_ = new ArrayList<>(list_);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public ListResponse d() {
                return ListResponse.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class ListRequest extends com.google.protobuf.o_2 implements D_2 {
        public static final ListRequest defaultInstance;
        public static final A6.j_2 PARSER;
        public byte memoizedIsInitialized = -1;
        public List list_;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", ListRequest.class.getName());
            defaultInstance = new ListRequest();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public ListRequest e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    ListRequest.Builder builder = ListRequest.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static ListRequest getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getListDescriptor();
        }
        public static ListRequest.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getListFieldAccessor().d(
                    ListRequest.class, ListRequest.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                size += A6.c_2
                        .D(1, (C_2) list_.get(i));
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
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
            if (!(obj instanceof ListRequest)) {
                return super.equals(obj);
            }
            ListRequest other = (ListRequest) obj;

            if (!getListList()
                    .equals(other.getListList())) return false;
            if (!n().equals(other.n())) return false;
            return true;
        }

        @Override
        public ListRequest d() {
            return defaultInstance;
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getListCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.z0(1, (C_2) list_.get(i));
            }
            n().i(output);
        }

        public int getListCount() {
            return list_.size();
        }

        public List getListList() {
            return list_;
        }

        @Override
        public ListRequest.Builder c() {
            return newBuilder();
        }

        @Override
        public ListRequest.Builder w(AbstractMessage.b_2 parent) {
            return new ListRequest.Builder(parent);
        }

        @Override
        public ListRequest.Builder a() {
            return this == defaultInstance
                    ? new ListRequest.Builder() : new ListRequest.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public ListRequest(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public ListRequest() {
            list_ = Collections.emptyList();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public H_2 listBuilder;
            public List list_ = Collections.emptyList();

            private H_2 getListFieldBuilder() {
                if (listBuilder == null) {
                    listBuilder = new H_2(list_, (bitField0 & 0x00000001) != 0, T(), d0());
                    list_ = null;
                }
                return listBuilder;
            }

            private void ensureListIsMutable() {
                if (!((bitField0 & 0x00000001) != 0)) {
                    list_ = new ArrayList<>(list_);
                    bitField0 |= 0x00000001;
                }
            }

            @Override
            public ListRequest d() {
                return ListRequest.getDefaultInstance();
            }

            public ListRequest.Builder merge(ListRequest other) {
                if (other == ListRequest.getDefaultInstance()) return this;
                if (listBuilder == null) {
                    if (!other.list_.isEmpty()) {
                        if (list_.isEmpty()) {
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            ensureListIsMutable();
                            list_.addAll(other.list_);
                        }
                        k0();
                    }
                } else {
                    if (!other.list_.isEmpty()) {
                        if (listBuilder.k()) {
                            listBuilder.e();
                            listBuilder = null;
                            list_ = other.list_;
                            bitField0 = (bitField0 & ~0x00000001);
                            listBuilder =
                                    com.google.protobuf.o_2.g ?
                                            getListFieldBuilder() : null;
                        } else {
                            listBuilder.b(other.list_);
                        }
                    }
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public ListRequest.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    KeyValue value =
                                            (KeyValue) input.u(
                                                    KeyValue.parser(),
                                                    extensionRegistry);
                                    if (listBuilder == null) {
                                        ensureListIsMutable();
                                        list_.add(value);
                                    } else {
                                        listBuilder.c(value);
                                    }
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public ListRequest.Builder u1(
                    Message other) {
                if (other instanceof ListRequest) {
                    return merge((ListRequest) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getListDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getListFieldAccessor().d(
                        ListRequest.class, ListRequest.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public ListRequest.Builder addList(KeyValue value) {
                if (listBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    list_.add(value);
                    k0();
                } else {
                    listBuilder.c(value);
                }
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public ListRequest build() {
                ListRequest result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public ListRequest D() {
                ListRequest result = new ListRequest(this);
                buildPartialList(result);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(ListRequest result) {
            }

            public final void buildPartialList(ListRequest result) {
                if (listBuilder == null) {
                    if (((bitField0 & 0x00000001) != 0)) {
                        list_ = Collections.unmodifiableList(list_);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    result.list_ = list_;
                } else {
                    result.list_ = listBuilder.d();
                }
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class KeysRequest extends com.google.protobuf.o_2 implements D_2 {
        public static final KeysRequest defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 keys_ = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", KeysRequest.class.getName());
            defaultInstance = new KeysRequest();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public KeysRequest e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    KeysRequest.Builder builder = KeysRequest.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
                }
            };
        }

        public static KeysRequest getDefaultInstance() {
            return defaultInstance;
        }
        public static final com.google.protobuf.Descriptors.Descriptor getStaticDescriptor() {
            return getKeysDescriptor();
        }
        public static KeysRequest.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getKeysFieldAccessor().d(
                    KeysRequest.class, KeysRequest.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < keys_.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(keys_.G1(i));
                }
                size += dataSize;
                size += 1 * getKeysList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public KeysRequest d() {
            return defaultInstance;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        public int getKeysCount() {
            return keys_.size();
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getKeysCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getKeysList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < keys_.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, keys_.G1(i));
            }
            n().i(output);
        }

        public A6.l_2
        getKeysList() {
            return keys_;
        }

        @Override
        public KeysRequest.Builder c() {
            return newBuilder();
        }

        @Override
        public KeysRequest.Builder w(AbstractMessage.b_2 parent) {
            return new KeysRequest.Builder(parent);
        }

        @Override
        public KeysRequest.Builder a() {
            return this == defaultInstance
                    ? new KeysRequest.Builder() : new KeysRequest.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public KeysRequest(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public KeysRequest() {
            keys_ = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 keys_ = v_2.j();

            public KeysRequest.Builder merge(KeysRequest other) {
                if (other == KeysRequest.getDefaultInstance()) return this;
                if (!other.keys_.isEmpty()) {
                    if (keys_.isEmpty()) {
                        keys_ = other.keys_;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureKeysIsMutable();
                        keys_.addAll(
                                other.keys_);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public KeysRequest.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureKeysIsMutable();
                                    keys_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public KeysRequest.Builder u1(
                    Message other) {
                if (other instanceof KeysRequest) {
                    return merge((KeysRequest) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getKeysDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getKeysFieldAccessor().d(
                        KeysRequest.class, KeysRequest.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public KeysRequest.Builder addKeys(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public KeysRequest build() {
                KeysRequest result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public KeysRequest D() {
                KeysRequest result = new KeysRequest(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(KeysRequest result) {
                if ((bitField0 & 0x00000001) != 0) {
                    keys_.c();
                    result.keys_ = keys_;
                }
            }

            public final void ensureKeysIsMutable() {
                if (!keys_.g()) {
                    keys_ = new v_2(keys_);
                }
                bitField0 |= 0x00000001;
            }

            @Override
            public KeysRequest d() {
                return KeysRequest.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

    public static final class KeysResponse extends com.google.protobuf.o_2 implements D_2 {
        public static final KeysResponse defaultInstance;
        public static final A6.j_2 PARSER;
        public v_2 keys_ = v_2.j();
        public byte memoizedIsInitialized = -1;

        static {
            I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", KeysResponse.class.getName());
            defaultInstance = new KeysResponse();
            PARSER = new com.google.protobuf.b_2() {
                @Override
                public KeysResponse e(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws r_2 {
                    KeysResponse.Builder builder = KeysResponse.newBuilder();
                    try {
                        if (false) {
                            throw (r_2) null;
                        }
                        builder.h0(input, extensionRegistry);
                    } catch (r_2 e) {
                        throw e.i(builder.D());
                    } catch (UninitializedMessageException e) {
                        throw e.a().i(builder.D());
                    } catch (IOException e) {
                        throw new r_2(e).i(builder.D());
                    }
                    return builder.D();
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
        public static KeysResponse.Builder newBuilder() { return defaultInstance.a(); }

        @Override
        public com.google.protobuf.o_2.g_2
        O() {
            return getKeysResponseFieldAccessor().d(
                    KeysResponse.class, KeysResponse.Builder.class);
        }

        @Override
        public int b() {
            int size = e;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < keys_.size(); i++) {
                    dataSize += com.google.protobuf.o_2.F(keys_.G1(i));
                }
                size += dataSize;
                size += 1 * getKeysList().size();
            }
            size += n().b();
            e = size;
            return size;
        }

        @Override
        public final boolean e() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public KeysResponse d() {
            return defaultInstance;
        }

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
            if (!n().equals(other.n())) return false;
            return true;
        }

        public int getKeysCount() {
            return keys_.size();
        }

        @Override
        public int hashCode() {
            if (d != 0) return d;
            int hash = 41;
            hash = (19 * hash) + getStaticDescriptor().hashCode();
            if (getKeysCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getKeysList().hashCode();
            }
            hash = (29 * hash) + n().hashCode();
            d = hash;
            return hash;
        }

        @Override
        public void i(A6.c_2 output) throws IOException {
            for (int i = 0; i < keys_.size(); i++) {
                com.google.protobuf.o_2.a0(output, 1, keys_.G1(i));
            }
            n().i(output);
        }

        public A6.l_2
        getKeysList() {
            return keys_;
        }

        @Override
        public KeysResponse.Builder c() {
            return newBuilder();
        }

        @Override
        public KeysResponse.Builder w(AbstractMessage.b_2 parent) {
            return new KeysResponse.Builder(parent);
        }

        @Override
        public KeysResponse.Builder a() {
            return this == defaultInstance
                    ? new KeysResponse.Builder() : new KeysResponse.Builder().merge(this);
        }

        @Override
        public A6.j_2 o() {
            return PARSER;
        }

        public KeysResponse(
                com.google.protobuf.o_2.b_2 builder) {
            super(builder);
        }
        public KeysResponse() {
            keys_ = v_2.j();
        }

        public static final class Builder extends com.google.protobuf.o_2.b_2 implements D_2 {
            public int bitField0;
            public v_2 keys_ = v_2.j();

            private void ensureKeysIsMutable() {
                if (!keys_.g()) {
                    keys_ = new v_2(keys_);
                }
                bitField0 |= 0x00000001;
            }

            public KeysResponse.Builder merge(KeysResponse other) {
                if (other == KeysResponse.getDefaultInstance()) return this;
                if (!other.keys_.isEmpty()) {
                    if (keys_.isEmpty()) {
                        keys_ = other.keys_;
                        bitField0 |= 0x00000001;
                    } else {
                        ensureKeysIsMutable();
                        keys_.addAll(
                                other.keys_);
                    }
                    k0();
                }
                z(other.n());
                k0();
                return this;
            }

            @Override
            public KeysResponse.Builder h0(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    extensionRegistry.getClass();
                    try {
                        boolean done = false;
                        while (!done) {
                            if (false) {
                                throw (r_2) null;
                            }
                            int tag = input.D();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    String s = input.C();
                                    ensureKeysIsMutable();
                                    keys_.add(s);
                                    break;
                                } // case 10
                                default: {
                                    if (!super.l0(
                                            input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (r_2 e) {
                        throw e.k();
                    } finally {
                        k0();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
                return this;
            }

            @Override
            public KeysResponse.Builder u1(
                    Message other) {
                if (other instanceof KeysResponse) {
                    return merge((KeysResponse) other);
                } else {
                    super.u1(other);
                    return this;
                }
            }

            @Override
            public Descriptors.Descriptor G() {
                return getKeysResponseDescriptor();
            }

            @Override
            public com.google.protobuf.o_2.g_2 W() {
                return getKeysResponseFieldAccessor().d(
                        KeysResponse.class, KeysResponse.Builder.class);
            }

            @Override
            public final boolean e() {
                return true;
            }

            public KeysResponse.Builder addKeys(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureKeysIsMutable();
                keys_.add(value);
                bitField0 |= 0x00000001;
                k0();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 t(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return h0(input, extensionRegistry);
            }

            @Override
            public KeysResponse build() {
                KeysResponse result = D();
                if (!result.e()) {
                    throw AbstractMessage.a_2.A(result);
                }
                return result;
            }

            @Override
            public KeysResponse D() {
                KeysResponse result = new KeysResponse(this);
                if (bitField0 != 0) { buildPartial0(result); }
                j0();
                return result;
            }

            public final void buildPartial0(KeysResponse result) {
                if ((bitField0 & 0x00000001) != 0) {
                    keys_.c();
                    result.keys_ = keys_;
                }
            }

            @Override
            public KeysResponse d() {
                return KeysResponse.getDefaultInstance();
            }

            public Builder() {
            }

            public Builder(
                    AbstractMessage.b_2 parent) {
                super(parent);
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        } // Builder
    }

}
