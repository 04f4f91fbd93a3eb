/*
 * Declares the wire format and Java types for a contact account message and its two enums, using
 * the protobuf runtime's reflection and coding classes. Static set-up in ContactProto builds one
 * file descriptor from a serialized form, then derives three message descriptors with field
 * accessor tables and two enum descriptors from it. Account is an immutable message that is
 * created through AccountBuilder, either by setter calls or by reading wire data, and is written
 * back out with writeTo. The builder tracks which fields it touched in a bit mask, and only those
 * fields are copied into the Account when it is built.
 */
package app.contacts;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;

/**
 * Holds the descriptors and accessor tables that Account, AccountType and AccountStatus use for
 * reflection, so its static initializer must finish before any of them is used.
 */
public abstract class ContactProto {
    /**
     * Not final, because it is assigned inside the static block and then read back through
     * getDescriptor() within that same block to pick out the message types.
     */
    public static Descriptors.FileDescriptor descriptor;
    public static final Descriptors.Descriptor accountDescriptor;
    public static final GeneratedMessage.FieldAccessorTable accountFieldAccessorTable;
    public static final Descriptors.Descriptor departmentDescriptor;
    public static final GeneratedMessage.FieldAccessorTable departmentFieldAccessorTable;
    public static final Descriptors.Descriptor departmentTreeDescriptor;
    public static final GeneratedMessage.FieldAccessorTable departmentTreeFieldAccessorTable;

    static {
        // The runtime checks that its own protobuf library version can serve code built against
        // the stated version and throws when it cannot, so loading the class fails early instead
        // of misbehaving later.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ContactProto.class.getName());
        // The strings are a serialized file descriptor, and the empty array means the file depends
        // on no other descriptor files.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\raccount.proto\022\010contacts\"\361\001\n\007Account\022\022\n" +
      "\ncontact_id\030\001 \001(\t\022\024\n\014display_name\030\002 \001(\t\022" +
      "\016\n\006avatar\030\003 \001(\t\022\025\n\rdepartment_id\030\004 \001(\t\022/" +
      "\n\016account_status\030\005 \001(\0162\027.contacts.Accoun" +
      "tStatus\022\017\n\007visible\030\006 \001(\010\022+\n\014account_type" +
      "\030\007 \001(\0162\025.contacts.AccountType\022\022\n\nshow_or" +
      "der\030\010 \001(\005\022\022\n\ngif_avatar\030\t \001(\t\"\234\001\n\nDepart" +
      "ment\022\025\n\rdepartment_id\030\001 \001(\t\022\027\n\017departmen" +
      "t_name\030\002 \001(\t\022\021\n\tparent_id\030\003 \001(\t\022\r\n\005level" +
      "\030\004 \001(\005\022\017\n\007visible\030\005 \001(\010\022\022\n\nshow_order\030\006 " +
      "\001(\005\022\027\n\017department_type\030\007 \001(\005\"\231\001\n\016Departm" +
      "entTree\022\025\n\rdepartment_id\030\001 \001(\t\022\027\n\017depart" +
      "ment_name\030\002 \001(\t\022*\n\010children\030\003 \003(\0132\030.cont" +
      "acts.DepartmentTree\022\022\n\nshow_order\030\004 \001(\005\022" +
      "\027\n\017department_type\030\005 \001(\005*\204\003\n\013AccountType" +
      "\022\030\n\024ACCOUNT_TYPE_INVALID\020\000\022\031\n\025ACCOUNT_TY" +
      "PE_EMPLOYEE\020\001\022\030\n\024ACCOUNT_TYPE_SERVICE\020\002\022" +
      "\027\n\023ACCOUNT_TYPE_DEVICE\020\003\022\027\n\023ACCOUNT_TYPE" +
      "_SYSTEM\020\004\022\025\n\021ACCOUNT_TYPE_TEST\020\005\022#\n\037ACCO" +
      "UNT_TYPE_OUTSOURCE_EMPLOYEE\020\006\022\030\n\024ACCOUNT" +
      "_TYPE_APP_BOT\020\013\022\035\n\031ACCOUNT_TYPE_PERSONAL" +
      "_BOT\020\014\022\035\n\031ACCOUNT_TYPE_CUSTOMER_BOT\020\016\022(\n" +
      "$ACCOUNT_TYPE_APPLICATION_SERVICE_BOT\020\017\022" +
      "\034\n\030ACCOUNT_TYPE_WEBHOOK_BOT\020\020\022\030\n\024ACCOUNT" +
      "_TYPE_UNKNOWN\020c*G\n\rAccountStatus\022\032\n\026ACCO" +
      "UNT_STATUS_UNKNOWN\020\000\022\032\n\026ACCOUNT_STATUS_E" +
      "NABLED\020\002B\034\n\014app.contactsB\014ContactProtob\006" +
      "proto3"},
                new Descriptors.FileDescriptor[0]);
        // Message types are picked by their position in the descriptor, so index 0 must be the
        // type that the Account accessor names below describe.
        Descriptors.Descriptor descriptor0 = getDescriptor().getMessageTypes().get(0);
        accountDescriptor = descriptor0;
        // The names are camel-case field stems that the reflection table matches to getter and
        // setter methods, in descriptor field order.
        accountFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor0, new String[]{"ContactId", "DisplayName", "Avatar", "DepartmentId", "AccountStatus", "Visible", "AccountType", "ShowOrder", "GifAvatar"});
        Descriptors.Descriptor descriptor1 = getDescriptor().getMessageTypes().get(1);
        departmentDescriptor = descriptor1;
        departmentFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor1, new String[]{"DepartmentId", "DepartmentName", "ParentId", "Level", "Visible", "ShowOrder", "DepartmentType"});
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(2);
        departmentTreeDescriptor = descriptor2;
        departmentTreeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor2, new String[]{"DepartmentId", "DepartmentName", "Children", "ShowOrder", "DepartmentType"});
        // Runs only after every descriptor and table has been taken from the file descriptor.
        descriptor.resolveAllFeaturesImmutable();
    }

    public static Descriptors.Descriptor getAccountDescriptor() {
        return accountDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getAccountFieldAccessorTable() {
        return accountFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable once built: the builder's buildPartialFields assigns fields through the static
     * assign helpers, and after that nothing in this class changes them except the lazy string
     * caching in the getters.
     */
    public static final class Account extends GeneratedMessage implements AccountOrBuilder {
        /**
         * Shared empty message. toBuilder and mergeAccount compare against it by identity to skip
         * all the work.
         */
        public static final Account DEFAULT_INSTANCE;
        /**
         * Every parse path goes through builder.mergeFrom and then buildPartial, so parsing and
         * building fill fields in exactly the same way.
         */
        public static final Parser<Account> PARSER;
        /**
         * Each string field holds either a String or the ByteString read from the wire. The
         * matching getter decodes it to UTF-8 on first use and stores the result back, which is
         * why these fields are volatile.
         */
        public volatile Object contactId_ = "";
        public volatile Object displayName_ = "";
        public volatile Object avatar_ = "";
        public volatile Object departmentId_ = "";
        /**
         * Raw enum numbers are kept as int, so a number with no matching constant survives a round
         * trip unchanged.
         */
        public int accountStatus_ = 0;
        public boolean visible_ = false;
        public int accountType_ = 0;
        public int showOrder_ = 0;
        public volatile Object gifAvatar_ = "";
        /**
         * -1 means not yet computed, 1 means initialized and 0 means not; isInitialized caches its
         * result here.
         */
        public byte memoizedIsInitialized = -1;

        static {
            // Repeats the runtime version check for this nested class, which is loaded separately
            // from ContactProto.
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Account.class.getName());
            DEFAULT_INSTANCE = new Account();
            // parsePartialFrom gives a message even when required fields are missing. Callers such
            // as parseFrom then check the message before returning it.
            PARSER = new AbstractParser<Account>() {

                @Override
                public Account parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Reads into a fresh builder taken from DEFAULT_INSTANCE, so every field
                    // starts at its default value.
                    Account.AccountBuilder builder = Account.newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches what was read so far, so a caller catching the exception can
                        // still inspect the partial message.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException uninitializedMessageException) {
                        // Turns a missing-field failure into the same parse exception type, again
                        // carrying the partial message.
                        throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException iOException) {
                        // Any other I/O failure is wrapped the same way, so callers only need to
                        // handle InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(iOException).setUnfinishedMessage(builder.buildPartial());
                    }
                    // Built without an initialization check; that check happens in the parser's
                    // calling methods.
                    return builder.buildPartial();
                }
            };
        }

        // the second parameter only marks this overload
        public Account(GeneratedMessage.Builder builder, Void marker) {
            this(builder);
        }

        /**
         * The field initializers still run after super(builder), so any field the builder did not
         * flag keeps its default value.
         */
        public Account(GeneratedMessage.Builder builder) {
            super(builder);
        }

        /**
         * Used only for DEFAULT_INSTANCE. It restates the field initializers, giving empty strings
         * and zero enums.
         */
        public Account() {
            this.contactId_ = "";
            this.displayName_ = "";
            this.avatar_ = "";
            this.departmentId_ = "";
            this.accountStatus_ = 0;
            this.accountType_ = 0;
            this.gifAvatar_ = "";
        }

        /**
         * These static accessors expose the raw field contents, String or ByteString, so
         * mergeAccount can copy a value without decoding it.
         */
        public static int accountStatusOf(Account account) {
            return account.accountStatus_;
        }

        public static int accountTypeOf(Account account) {
            return account.accountType_;
        }

        public static Object avatarOf(Account account) {
            return account.avatar_;
        }

        public static Object contactIdOf(Account account) {
            return account.contactId_;
        }

        public static Object departmentIdOf(Account account) {
            return account.departmentId_;
        }

        public static Object displayNameOf(Account account) {
            return account.displayName_;
        }

        public static Object gifAvatarOf(Account account) {
            return account.gifAvatar_;
        }

        /**
         * These setters are called only from buildPartialFields, while the message is still being
         * assembled.
         */
        public static void assignAccountStatus(Account account, int value) {
            account.accountStatus_ = value;
        }

        public static void assignAccountType(Account account, int value) {
            account.accountType_ = value;
        }

        public static void assignAvatar(Account account, Object value) {
            account.avatar_ = value;
        }

        public static void assignContactId(Account account, Object value) {
            account.contactId_ = value;
        }

        public static void assignDepartmentId(Account account, Object value) {
            account.departmentId_ = value;
        }

        public static void assignDisplayName(Account account, Object value) {
            account.displayName_ = value;
        }

        public static void assignGifAvatar(Account account, Object value) {
            account.gifAvatar_ = value;
        }

        public static void assignShowOrder(Account account, int value) {
            account.showOrder_ = value;
        }

        public static void assignVisible(Account account, boolean value) {
            account.visible_ = value;
        }

        public static Account getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return getAccountDescriptor();
        }

        /**
         * toBuilder on the default instance returns a fresh empty builder.
         */
        public static AccountBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input; in that case no message is
         * returned, though the exception may carry a partial one.
         */
        public static Account parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Account) PARSER.parseFrom(data);
        }

        /**
         * Returns the stored number even when it matches no AccountStatus constant.
         */
        public int getAccountStatusValue() {
            return this.accountStatus_;
        }

        public int getAccountTypeValue() {
            return this.accountType_;
        }

        /**
         * For example, a field read from the wire as a ByteString is decoded once here; the second
         * call finds a String and returns it directly.
         */
        public String getAvatar() {
            Object object = this.avatar_;
            if (object instanceof String)
                return (String)object;
            // Decoding uses UTF-8, and invalid byte sequences are replaced rather than rejected.
            String string = ((ByteString)object).toStringUtf8();
            this.avatar_ = string;
            return string;
        }

        public String getContactId() {
            Object object = this.contactId_;
            if (object instanceof String)
                return (String)object;
            String string = ((ByteString)object).toStringUtf8();
            this.contactId_ = string;
            return string;
        }

        @Override
        public Account getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public String getDepartmentId() {
            Object object = this.departmentId_;
            if (object instanceof String)
                return (String)object;
            String string = ((ByteString)object).toStringUtf8();
            this.departmentId_ = string;
            return string;
        }

        public String getDisplayName() {
            Object object = this.displayName_;
            if (object instanceof String)
                return (String)object;
            String string = ((ByteString)object).toStringUtf8();
            this.displayName_ = string;
            return string;
        }

        public String getGifAvatar() {
            Object object = this.gifAvatar_;
            if (object instanceof String)
                return (String)object;
            String string = ((ByteString)object).toStringUtf8();
            this.gifAvatar_ = string;
            return string;
        }

        @Override
        public Parser<Account> getParserForType() {
            return PARSER;
        }

        public int getShowOrder() {
            return this.showOrder_;
        }

        public boolean isVisible() {
            return this.visible_;
        }

        @Override
        public AccountBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public AccountBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new AccountBuilder(parent, null);
        }

        @Override
        public AccountBuilder toBuilder() {
            // Copying through mergeAccount carries over only non-default fields, which is enough
            // because default fields are left out of the wire form anyway.
            return (this == DEFAULT_INSTANCE) ? new AccountBuilder((Void) null) : (new AccountBuilder((Void) null)).mergeAccount(this);
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Accessors are set up lazily on first reflective use, binding the table to these two
            // classes.
            return getAccountFieldAccessorTable().ensureFieldAccessorsInitialized(Account.class, AccountBuilder.class);
        }

        @Override
        public int getSerializedSize() {
            // The cached size is reused only while it is not -1, since the message cannot change
            // once it is built.
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            // Fields holding their default value are skipped, matching writeTo exactly. For
            // example, contactId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so 5 in
            // all.
            if (!isStringEmpty(this.contactId_))
                size = GeneratedMessage.computeStringSize(1, this.contactId_) + 0;
            else
                size = 0;
            if (!isStringEmpty(this.displayName_))
                size += GeneratedMessage.computeStringSize(2, this.displayName_);
            if (!isStringEmpty(this.avatar_))
                size += GeneratedMessage.computeStringSize(3, this.avatar_);
            if (!isStringEmpty(this.departmentId_))
                size += GeneratedMessage.computeStringSize(4, this.departmentId_);
            // Status 0 is the default and is not written. Any other number, including an
            // unrecognized one, is counted as an enum varint.
            if (this.accountStatus_ != AccountStatus.ACCOUNT_STATUS_UNKNOWN.getNumber())
                size += CodedOutputStream.computeEnumSize(5, this.accountStatus_);
            // A false flag is not written, while true costs 2 bytes: the tag and one byte for the
            // value.
            boolean visible = this.visible_;
            if (visible)
                size += CodedOutputStream.computeBoolSize(6, visible);
            if (this.accountType_ != AccountType.ACCOUNT_TYPE_INVALID.getNumber())
                size += CodedOutputStream.computeEnumSize(7, this.accountType_);
            int showOrder = this.showOrder_;
            if (showOrder != 0)
                size += CodedOutputStream.computeInt32Size(8, showOrder);
            if (!isStringEmpty(this.gifAvatar_))
                size += GeneratedMessage.computeStringSize(9, this.gifAvatar_);
            // Unknown fields kept from parsing are written back out, so the size must include
            // them.
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            // With the code shown, nothing stores 0 here, so this always ends up returning true.
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1)
                return true;
            if (initialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            // Anything that is not an Account is handed to the superclass comparison, which may
            // still compare it field by field.
            if (!(obj instanceof Account))
                return super.equals(obj);
            Account other = (Account) obj;
            // Strings are compared through their getters, so a String field and a ByteString field
            // holding the same UTF-8 text compare as equal. Enums are compared by raw number, and
            // the fields are checked in field-number order.
            return (!getContactId().equals(other.getContactId())) ? false : ((!getDisplayName().equals(other.getDisplayName())) ? false : ((!getAvatar().equals(other.getAvatar())) ? false : ((!getDepartmentId().equals(other.getDepartmentId())) ? false : ((this.accountStatus_ != other.accountStatus_) ? false : ((isVisible() != other.isVisible()) ? false : ((this.accountType_ != other.accountType_) ? false : ((getShowOrder() != other.getShowOrder()) ? false : ((!getGifAvatar().equals(other.getGifAvatar())) ? false : getUnknownFields().equals(other.getUnknownFields())))))))));
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0)
                return hash;
            // Each field adds its field number using multiplier 37 and then its value using
            // multiplier 53, in the same order as equals, so messages that are equal get equal
            // hashes.
            hash = (((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + getContactId().hashCode()) * 37 + 2;
            hash = (hash * 53 + getDisplayName().hashCode()) * 37 + 3;
            hash = (hash * 53 + getAvatar().hashCode()) * 37 + 4;
            hash = ((hash * 53 + getDepartmentId().hashCode()) * 37 + 5) * 53 + this.accountStatus_;
            hash = (((hash * 37 + 6) * 53 + Internal.hashBoolean(isVisible())) * 37 + 7) * 53 + this.accountType_;
            hash = (hash * 37 + 8) * 53 + getShowOrder();
            hash = (hash * 37 + 9) * 53 + getGifAvatar().hashCode();
            // A result of 0 is not cached, because 0 is what marks the cache as empty.
            hash = hash * 29 + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            // Fields are written in ascending field-number order and only when they differ from
            // their default, the same test that getSerializedSize uses.
            if (!isStringEmpty(this.contactId_))
                GeneratedMessage.writeString(codedOutput, 1, this.contactId_);
            if (!isStringEmpty(this.displayName_))
                GeneratedMessage.writeString(codedOutput, 2, this.displayName_);
            if (!isStringEmpty(this.avatar_))
                GeneratedMessage.writeString(codedOutput, 3, this.avatar_);
            if (!isStringEmpty(this.departmentId_))
                GeneratedMessage.writeString(codedOutput, 4, this.departmentId_);
            if (this.accountStatus_ != AccountStatus.ACCOUNT_STATUS_UNKNOWN.getNumber())
                codedOutput.writeEnum(5, this.accountStatus_);
            boolean visible = this.visible_;
            if (visible)
                codedOutput.writeBool(6, visible);
            if (this.accountType_ != AccountType.ACCOUNT_TYPE_INVALID.getNumber())
                codedOutput.writeEnum(7, this.accountType_);
            int showOrder = this.showOrder_;
            if (showOrder != 0)
                codedOutput.writeInt32(8, showOrder);
            if (!isStringEmpty(this.gifAvatar_))
                GeneratedMessage.writeString(codedOutput, 9, this.gifAvatar_);
            // Unknown fields go last, after every known field.
            getUnknownFields().writeTo(codedOutput);
        }

        /**
         * Mutable and not thread-safe. Each setter and merge marks a bit in bitField0_ and calls
         * onChanged so that a parent builder, if any, is told about the change.
         */
        public static final class AccountBuilder extends GeneratedMessage.Builder<AccountBuilder> implements AccountOrBuilder {
            public int accountStatus_ = 0;

            public boolean visible_;
            public int accountType_ = 0;
            public int showOrder_;
            public Object gifAvatar_ = "";
            /**
             * Bit 0x1 marks field 1 (contactId), and so on up to bit 0x100 for field 9
             * (gifAvatar); the bit order follows field-number order.
             */
            public int bitField0_;
            public Object contactId_ = "";

            public Object displayName_ = "";

            public Object avatar_ = "";

            public Object departmentId_ = "";

            /**
             * The marker argument only selects this overload; the parent is passed on unchanged.
             */
            public AccountBuilder(AbstractMessage.BuilderParent parent, Void marker) {
                this(parent);
            }

            public AccountBuilder mergeAccount(Account other) {
                // Identity test only, so an Account that is empty but is not DEFAULT_INSTANCE
                // still goes through each check below.
                if (other == Account.getDefaultInstance())
                    return this;
                // Only non-empty values overwrite the builder's value, so merging an empty
                // contactId keeps what was set before. The raw Object is copied, which saves
                // decoding a ByteString again.
                if (!other.getContactId().isEmpty()) {
                    this.contactId_ = Account.contactIdOf(other);
                    this.bitField0_ |= 0x1;
                    onChanged();
                }
                if (!other.getDisplayName().isEmpty()) {
                    this.displayName_ = Account.displayNameOf(other);
                    this.bitField0_ |= 0x2;
                    onChanged();
                }
                if (!other.getAvatar().isEmpty()) {
                    this.avatar_ = Account.avatarOf(other);
                    this.bitField0_ |= 0x4;
                    onChanged();
                }
                if (!other.getDepartmentId().isEmpty()) {
                    this.departmentId_ = Account.departmentIdOf(other);
                    this.bitField0_ |= 0x8;
                    onChanged();
                }
                // The number 0 counts as unset and is skipped. Any other number is copied,
                // recognized or not.
                if (Account.accountStatusOf(other) != 0)
                    setAccountStatus(other.getAccountStatusValue());
                // Only true is copied, so merging can never reset visible to false.
                if (other.isVisible())
                    setVisible(other.isVisible());
                if (Account.accountTypeOf(other) != 0)
                    setAccountType(other.getAccountTypeValue());
                if (other.getShowOrder() != 0)
                    setShowOrder(other.getShowOrder());
                if (!other.getGifAvatar().isEmpty()) {
                    this.gifAvatar_ = Account.gifAvatarOf(other);
                    this.bitField0_ |= 0x100;
                    onChanged();
                }
                // Unknown fields from the other message are added to the builder's own unknown
                // fields.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Takes a raw number without checking it against AccountStatus, so any int is accepted
             * and will be written as is.
             */
            public AccountBuilder setAccountStatus(int value) {
                this.accountStatus_ = value;
                this.bitField0_ |= 0x10;
                onChanged();
                return this;
            }

            public AccountBuilder setAccountType(int value) {
                this.accountType_ = value;
                this.bitField0_ |= 0x40;
                onChanged();
                return this;
            }

            public AccountBuilder setShowOrder(int value) {
                this.showOrder_ = value;
                this.bitField0_ |= 0x80;
                onChanged();
                return this;
            }

            public AccountBuilder setVisible(boolean value) {
                this.visible_ = value;
                this.bitField0_ |= 0x20;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ContactProto.getAccountDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ContactProto.getAccountFieldAccessorTable().ensureFieldAccessorsInitialized(Account.class, AccountBuilder.class);
            }

            /**
             * There are no required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Account build() {
                // With isInitialized never reporting false in the code shown, the exception below
                // is not reached and build returns the same message as buildPartial.
                Account account = buildPartial();
                if (account.isInitialized())
                    return account;
                throw AbstractMessage.Builder.newUninitializedMessageException(account);
            }

            @Override
            public Account buildPartial() {
                Account account = new Account(this);
                // With no bits set, the new message keeps all defaults and the field copy is
                // skipped.
                if (this.bitField0_ != 0)
                    buildPartialFields(account);
                onBuilt();
                return account;
            }

            /**
             * Copies only the flagged fields. Unflagged ones keep the Account's initializer
             * defaults, even if the builder's field holds a value.
             */
            public final void buildPartialFields(Account account) {
                int bits = this.bitField0_;
                if ((bits & 0x1) != 0)
                    Account.assignContactId(account, this.contactId_);
                if ((bits & 0x2) != 0)
                    Account.assignDisplayName(account, this.displayName_);
                if ((bits & 0x4) != 0)
                    Account.assignAvatar(account, this.avatar_);
                if ((bits & 0x8) != 0)
                    Account.assignDepartmentId(account, this.departmentId_);
                if ((bits & 0x10) != 0)
                    Account.assignAccountStatus(account, this.accountStatus_);
                if ((bits & 0x20) != 0)
                    Account.assignVisible(account, this.visible_);
                if ((bits & 0x40) != 0)
                    Account.assignAccountType(account, this.accountType_);
                if ((bits & 0x80) != 0)
                    Account.assignShowOrder(account, this.showOrder_);
                if ((bits & 0x100) != 0)
                    Account.assignGifAvatar(account, this.gifAvatar_);
            }

            @Override
            public Account getDefaultInstanceForType() {
                return Account.getDefaultInstance();
            }

            @Override
            public AccountBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // fails fast on a null registry
                extensionRegistry.getClass();
                // Merges in place: fields found in the input overwrite the current value, and
                // fields absent from the input keep it.
                boolean done = false;
                try {
                    int tag;
                    // each tag is (field number << 3) | wire type; tag 0 ends the input
                    while (!done) {
                        tag = input.readTag();
                        // Cases are tested by full tag value. For example, 10 is field 1 with wire
                        // type 2 (length-delimited), 40 is field 5 with wire type 0 (varint), and
                        // 74 is field 9 with wire type 2.
                        if (tag != 0)
                            if (tag != 10) {
                                if (tag != 18) {
                                    if (tag != 26) {
                                        if (tag != 34) {
                                            if (tag != 40) {
                                                if (tag != 48) {
                                                    if (tag != 56) {
                                                        if (tag != 64) {
                                                            if (tag != 74) {
                                                                // Unknown tags are kept as unknown fields. A false
                                                                // result means an end-group tag was met, so reading
                                                                // stops.
                                                                boolean handled = parseUnknownField(input, extensionRegistry, tag);
                                                                if (handled)
                                                                    continue;
                                                                // Stopping here leaves the rest of the stream unread
                                                                // for the caller.
                                                                done = true;
                                                                continue;
                                                            }
                                                            // Strings are stored as raw bytes and decoded only
                                                            // when a getter is called.
                                                            this.gifAvatar_ = input.readBytes();
                                                            this.bitField0_ |= 0x100;
                                                            continue;
                                                        }
                                                        // A repeated tag for the same field overwrites the
                                                        // earlier value, so the last value in the input
                                                        // wins.
                                                        this.showOrder_ = input.readInt32();
                                                        this.bitField0_ |= 0x80;
                                                        continue;
                                                    }
                                                    // The enum number is stored without a lookup, so
                                                    // numbers unknown to AccountType are kept as they
                                                    // are.
                                                    this.accountType_ = input.readEnum();
                                                    this.bitField0_ |= 0x40;
                                                    continue;
                                                }
                                                this.visible_ = input.readBool();
                                                this.bitField0_ |= 0x20;
                                                continue;
                                            }
                                            this.accountStatus_ = input.readEnum();
                                            this.bitField0_ |= 0x10;
                                            continue;
                                        }
                                        this.departmentId_ = input.readBytes();
                                        this.bitField0_ |= 0x8;
                                        continue;
                                    }
                                    this.avatar_ = input.readBytes();
                                    this.bitField0_ |= 0x4;
                                    continue;
                                }
                                this.displayName_ = input.readBytes();
                                this.bitField0_ |= 0x2;
                                continue;
                            } else {
                                this.contactId_ = input.readBytes();
                                this.bitField0_ |= 0x1;
                                continue;
                            }
                        // Reached only for tag 0, which marks the end of the input.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the parse exception wraps one, so
                    // callers see the original I/O failure.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so a parent builder learns about any fields
                    // already merged.
                    onChanged();
                }
                return this;
            }

            @Override
            public AccountBuilder mergeFrom(Message other) {
                // A concrete Account takes the direct field-by-field path. Any other message type
                // falls back to the superclass's descriptor-based merge.
                if (other instanceof Account)
                    return mergeAccount((Account)other);
                super.mergeFrom(other);
                return this;
            }

            /**
             * The marker argument only selects this overload; it does the same as the no-argument
             * constructor.
             */
            public AccountBuilder(Void marker) {
                this();
            }

            public AccountBuilder() {
            }

            public AccountBuilder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

        }


    }

    /**
     * Declares no accessors of its own, so only methods from MessageOrBuilder are reachable
     * through this type.
     */
    public interface AccountOrBuilder extends MessageOrBuilder {}

    /**
     * Wire numbers are not contiguous (they jump from 6 to 11, skip 13 and end with 99), so
     * lookups go by number and never by ordinal.
     */
    public enum AccountType implements ProtocolMessageEnum {
        ACCOUNT_TYPE_INVALID(0),
        ACCOUNT_TYPE_EMPLOYEE(1),
        ACCOUNT_TYPE_SERVICE(2),
        ACCOUNT_TYPE_DEVICE(3),
        ACCOUNT_TYPE_SYSTEM(4),
        ACCOUNT_TYPE_TEST(5),
        ACCOUNT_TYPE_OUTSOURCE_EMPLOYEE(6),
        ACCOUNT_TYPE_APP_BOT(11),
        ACCOUNT_TYPE_PERSONAL_BOT(12),
        ACCOUNT_TYPE_CUSTOMER_BOT(14),
        ACCOUNT_TYPE_APPLICATION_SERVICE_BOT(15),
        ACCOUNT_TYPE_WEBHOOK_BOT(16),
        ACCOUNT_TYPE_UNKNOWN(99),
        UNRECOGNIZED(-1);

        public static final int ACCOUNT_TYPE_APPLICATION_SERVICE_BOT_VALUE = 15;

        public static final int ACCOUNT_TYPE_APP_BOT_VALUE = 11;

        public static final int ACCOUNT_TYPE_CUSTOMER_BOT_VALUE = 14;

        public static final int ACCOUNT_TYPE_DEVICE_VALUE = 3;

        public static final int ACCOUNT_TYPE_EMPLOYEE_VALUE = 1;

        public static final int ACCOUNT_TYPE_INVALID_VALUE = 0;

        public static final int ACCOUNT_TYPE_OUTSOURCE_EMPLOYEE_VALUE = 6;

        public static final int ACCOUNT_TYPE_PERSONAL_BOT_VALUE = 12;

        public static final int ACCOUNT_TYPE_SERVICE_VALUE = 2;

        public static final int ACCOUNT_TYPE_SYSTEM_VALUE = 4;

        public static final int ACCOUNT_TYPE_TEST_VALUE = 5;

        public static final int ACCOUNT_TYPE_UNKNOWN_VALUE = 99;

        public static final int ACCOUNT_TYPE_WEBHOOK_BOT_VALUE = 16;

        /**
         * Lets the runtime map wire numbers to constants through forNumber.
         */
        private static final Internal.EnumLiteMap internalValueMap;

        /**
         * Cached copy of values(), so forNumber does not allocate a new array on each call.
         */
        private static final AccountType[] VALUES;

        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", AccountType.class.getName());
            internalValueMap = new Internal.EnumLiteMap<AccountType>() {
                @Override
                public AccountType findValueByNumber(int number) {
                    return forNumber(number);
                }
            };
            // Filled last, after every constant already exists.
            VALUES = values();
        }

        AccountType(int value) {
            this.value = value;
        }

        /**
         * UNRECOGNIZED has no wire number, and its -1 is never returned.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED)
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            return this.value;
        }

        /**
         * A linear search over all constants. For example, 7 and -1 both return null, since no
         * listed constant has 7 and UNRECOGNIZED is skipped.
         */
        public static AccountType forNumber(int value) {
            for (AccountType v : VALUES)
                if (v != UNRECOGNIZED && v.value == value)
                    return v;
            return null;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED)
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            // Relies on the constants being declared in the same order as the descriptor's values;
            // UNRECOGNIZED, placed last, is rejected above.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            // Enum types are picked by position, so index 0 must be the type whose values are
            // declared here.
            return ContactProto.getDescriptor().getEnumTypes().get(0);
        }
    }

    /**
     * Only 0 and 2 are defined, so a stored status of 1 or any other number stays a raw int with
     * no matching constant.
     */
    public enum AccountStatus implements ProtocolMessageEnum {
        ACCOUNT_STATUS_UNKNOWN(0),
        ACCOUNT_STATUS_ENABLED(2),
        UNRECOGNIZED(-1);

        public static final int ACCOUNT_STATUS_ENABLED_VALUE = 2;

        public static final int ACCOUNT_STATUS_UNKNOWN_VALUE = 0;

        private static final Internal.EnumLiteMap internalValueMap;

        private static final AccountStatus[] VALUES;

        private final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", AccountStatus.class.getName());
            internalValueMap = new Internal.EnumLiteMap<AccountStatus>() {
                @Override
                public AccountStatus findValueByNumber(int number) {
                    return forNumber(number);
                }
            };
            VALUES = values();
        }

        AccountStatus(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED)
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            return this.value;
        }

        /**
         * For example, 1 returns null because no constant has that number.
         */
        public static AccountStatus forNumber(int value) {
            for (AccountStatus v : VALUES)
                if (v != UNRECOGNIZED && v.value == value)
                    return v;
            return null;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED)
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            // As in AccountType, this depends on the declaration order matching the descriptor's
            // value order.
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            // Index 1 of the file's enum types, the second after AccountType.
            return ContactProto.getDescriptor().getEnumTypes().get(1);
        }
    }

}
