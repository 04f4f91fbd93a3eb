/*
 * Registers a contacts schema with the protobuf runtime and implements its ContactInfo message. A
 * static block builds the file descriptor from embedded serialized bytes and takes the two message
 * descriptors from it. It pairs each descriptor with a field accessor table for reflective access.
 * ContactInfo holds four string fields, each stored as either a String or a ByteString and decoded
 * lazily. ContactInfoBuilder stages values, records which were set in a bit mask, and copies them
 * into a new message. Parsing runs from PARSER to a new builder, then mergeFromStream, then
 * buildPartial, while writeTo and getSerializedSize handle only non-empty fields.
 */
package contacts;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;

public abstract class ContactProto {
  /**
   * Assigned once in the static block below; every descriptor lookup in this file reads through
   * it, so nothing here works before that block has run.
   */
  public static Descriptors.FileDescriptor descriptor;
  
  public static final Descriptors.Descriptor contactInfoDescriptor;
  
  public static final GeneratedMessage.FieldAccessorTable contactInfoFieldAccessorTable;
  
  public static final Descriptors.Descriptor settingsDescriptor;
  
  public static final GeneratedMessage.FieldAccessorTable settingsFieldAccessorTable;
  
  static {
    // Checks the protobuf runtime against the version named here before any descriptor is built,
    // so an incompatible runtime fails during class initialization rather than later.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ContactProto.class.getName());
    // Builds the file descriptor from its serialized form; the empty array means it depends on no
    // other descriptor files.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\rcontact.proto\022\010contacts\"[\n\013ContactInfo" +
      "\022\022\n\ncontact_id\030\001 \001(\t\022\016\n\006avatar\030\003 \001(\t\022\024\n\014" +
      "display_name\030\004 \001(\t\022\022\n\ngif_avatar\030\005 \001(\t\"9" +
      "\n\010Settings\022\025\n\rsettings_type\030\001 \001(\005\022\026\n\016set" +
      "tings_value\030\002 \001(\tB\030\n\010contactsB\014ContactPr" +
      "otob\006proto3" }, new Descriptors.FileDescriptor[0]);
    // Message types are taken by position: index 0 is used as ContactInfo and index 1 as Settings,
    // so their order in the serialized descriptor must match these lookups.
    contactInfoDescriptor = getDescriptor().getMessageTypes().get(0);
    // Accessor names are paired with the descriptor's fields in order, so these four must stay in
    // the same order as the message's fields.
    String[] contactInfoFieldNames = { "ContactId", "Avatar", "DisplayName", "GifAvatar" };
    contactInfoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(contactInfoDescriptor, contactInfoFieldNames);
    settingsDescriptor = getDescriptor().getMessageTypes().get(1);
    String[] settingsFieldNames = { "SettingsType", "SettingsValue" };
    settingsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(settingsDescriptor, settingsFieldNames);
    // Runs last, after both accessor tables exist, so feature resolution sees the fully built
    // descriptor.
    descriptor.resolveAllFeaturesImmutable();
  }
  
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
  
  /**
   * Four optional strings with field numbers 1, 3, 4 and 5; an empty string counts as unset and is
   * left out of the encoding.
   */
  public static final class ContactInfo extends GeneratedMessage implements MessageOrBuilder {
    /**
     * Shared empty message created in the static block; toBuilder and mergeFrom compare against it
     * by identity.
     */
    public static final ContactInfo DEFAULT_INSTANCE;
    
    public static final Parser<ContactInfo> PARSER;
    
    public static ContactInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Each string field holds either a String or a ByteString; the getters below decode a
     * ByteString once and replace it with the String, and volatile makes that replacement visible
     * to other threads.
     */
    public volatile Object avatar_ = "";
    
    public volatile Object contactId_ = "";
    
    public volatile Object displayName_ = "";
    
    public volatile Object gifAvatar_ = "";
    
    public static final Descriptors.Descriptor getMessageDescriptor() {
      return ContactProto.getContactInfoDescriptor();
    }
    
    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ContactProto.getContactInfoFieldAccessorTable().ensureFieldAccessorsInitialized(ContactInfo.class, ContactInfoBuilder.class);
    }
    
    // Raw field access used by the builder.
    public static Object getAvatarRaw(ContactInfo contactInfo) {
      return contactInfo.avatar_;
    }
    
    public static Object getContactIdRaw(ContactInfo contactInfo) {
      return contactInfo.contactId_;
    }
    
    public static Object getDisplayNameRaw(ContactInfo contactInfo) {
      return contactInfo.displayName_;
    }
    
    public static Object getGifAvatarRaw(ContactInfo contactInfo) {
      return contactInfo.gifAvatar_;
    }
    
    public static void setAvatarRaw(ContactInfo contactInfo, Object value) {
      contactInfo.avatar_ = value;
    }
    
    public static void setContactIdRaw(ContactInfo contactInfo, Object value) {
      contactInfo.contactId_ = value;
    }
    
    public static void setDisplayNameRaw(ContactInfo contactInfo, Object value) {
      contactInfo.displayName_ = value;
    }
    
    public static void setGifAvatarRaw(ContactInfo contactInfo, Object value) {
      contactInfo.gifAvatar_ = value;
    }
    
    /**
     * Returns the String form, decoding UTF-8 on first access if the field still holds a
     * ByteString and caching the result; the other three getters follow the same pattern, and any
     * other object type in the field throws ClassCastException here.
     */
    public String getContactId() {
      Object object = this.contactId_;
      if (object instanceof String)
        return (String)object; 
      ByteString byteString = (ByteString)object;
      String str = byteString.toStringUtf8();
      this.contactId_ = str;
      return str;
    }
    
    public String getAvatar() {
      Object object = this.avatar_;
      if (object instanceof String)
        return (String)object; 
      ByteString byteString = (ByteString)object;
      String str = byteString.toStringUtf8();
      this.avatar_ = str;
      return str;
    }
    
    public String getDisplayName() {
      Object object = this.displayName_;
      if (object instanceof String)
        return (String)object; 
      ByteString byteString = (ByteString)object;
      String str = byteString.toStringUtf8();
      this.displayName_ = str;
      return str;
    }
    
    public String getGifAvatar() {
      Object object = this.gifAvatar_;
      if (object instanceof String)
        return (String)object; 
      ByteString byteString = (ByteString)object;
      String str = byteString.toStringUtf8();
      this.gifAvatar_ = str;
      return str;
    }
    
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not.
     */
    public byte memoizedIsInitialized = -1;
    
    // The extra parameter only selects this constructor.
    public ContactInfo(GeneratedMessage.Builder<?> builder, Void unused) {
      this(builder);
    }
    
    public ContactInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    
    /**
     * Used for DEFAULT_INSTANCE, so the default message has all four fields as empty strings.
     */
    public ContactInfo() {
      this.contactId_ = "";
      this.avatar_ = "";
      this.displayName_ = "";
      this.gifAvatar_ = "";
    }
    
    /**
     * With no required fields, the first call stores 1 and returns true; later calls return the
     * cached result.
     */
    @Override
    public final boolean isInitialized() {
      byte b = this.memoizedIsInitialized;
      if (b == 1)
        return true; 
      if (b == 0)
        return false; 
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field-number order and empty strings are skipped as proto3
      // defaults; for example, a message with only displayName set to "Ann" writes just field 4.
      // Unknown fields kept from parsing are appended last.
      if (!GeneratedMessage.isStringEmpty(this.contactId_))
        GeneratedMessage.writeString(output, 1, this.contactId_); 
      if (!GeneratedMessage.isStringEmpty(this.avatar_))
        GeneratedMessage.writeString(output, 3, this.avatar_); 
      if (!GeneratedMessage.isStringEmpty(this.displayName_))
        GeneratedMessage.writeString(output, 4, this.displayName_); 
      if (!GeneratedMessage.isStringEmpty(this.gifAvatar_))
        GeneratedMessage.writeString(output, 5, this.gifAvatar_); 
      getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
      // memoizedSize caches the result; -1 means it has not been computed yet.
      int i = this.memoizedSize;
      if (i != -1)
        return i; 
      i = 0;
      // i and j take turns as the running total: each step adds the field's encoded size only when
      // the field is non-empty, otherwise it carries the previous total forward unchanged.
      if (!GeneratedMessage.isStringEmpty(this.contactId_))
        i = 0 + GeneratedMessage.computeStringSize(1, this.contactId_); 
      int j = i;
      if (!GeneratedMessage.isStringEmpty(this.avatar_))
        j = i + GeneratedMessage.computeStringSize(3, this.avatar_); 
      i = j;
      if (!GeneratedMessage.isStringEmpty(this.displayName_))
        i = j + GeneratedMessage.computeStringSize(4, this.displayName_); 
      j = i;
      if (!GeneratedMessage.isStringEmpty(this.gifAvatar_))
        j = i + GeneratedMessage.computeStringSize(5, this.gifAvatar_); 
      // Unknown fields are counted too, since writeTo emits them after the known ones.
      j += getUnknownFields().getSerializedSize();
      this.memoizedSize = j;
      return j;
    }
    
    @Override
    public boolean equals(Object obj) {
      if (obj == this)
        return true; 
      // An argument that is not a ContactInfo is handed to the superclass comparison.
      if (!(obj instanceof ContactInfo))
        return super.equals(obj); 
      ContactInfo other = (ContactInfo) obj;
      // Compares through the getters, so a field held as a ByteString in one message and as a
      // String in the other still compares by its decoded text.
      if (!getContactId().equals(other.getContactId()))
        return false; 
      if (!getAvatar().equals(other.getAvatar()))
        return false; 
      if (!getDisplayName().equals(other.getDisplayName()))
        return false; 
      if (!getGifAvatar().equals(other.getGifAvatar()))
        return false; 
      if (!getUnknownFields().equals(other.getUnknownFields()))
        return false; 
      return true;
    }
    
    @Override
    public int hashCode() {
      int i = this.memoizedHashCode;
      // 0 means not yet computed, so a message whose hash works out to exactly 0 is recomputed on
      // every call.
      if (i != 0)
        return i; 
      // Starts from 779 plus the descriptor's hash, mixes each field as (hash * 37 + field number)
      // * 53 + value hash, and finally folds in the unknown fields with factor 29.
      i = 779 + getMessageDescriptor().hashCode();
      i = (i * 37 + 1) * 53 + getContactId().hashCode();
      i = (i * 37 + 3) * 53 + getAvatar().hashCode();
      i = (i * 37 + 4) * 53 + getDisplayName().hashCode();
      i = (i * 37 + 5) * 53 + getGifAvatar().hashCode();
      i = i * 29 + getUnknownFields().hashCode();
      this.memoizedHashCode = i;
      return i;
    }
    
    @Override
    public ContactInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    @Override
    public Parser<ContactInfo> getParserForType() {
      return PARSER;
    }
    
    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", ContactInfo.class.getName());
      // Must be assigned before any parse, because the parser starts from newBuilder(), which
      // calls DEFAULT_INSTANCE.toBuilder().
      DEFAULT_INSTANCE = new ContactInfo();
      // Parses into a fresh builder; on any failure, the partially read message is attached to the
      // thrown InvalidProtocolBufferException so callers can inspect what was read.
      PARSER = new AbstractParser<ContactInfo>() {
          @Override
          public ContactProto.ContactInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            ContactProto.ContactInfo.ContactInfoBuilder contactInfoBuilder = ContactProto.ContactInfo.newBuilder();
            try {
              // keeps the checked catch clauses below legal
              if (false) {
                throw (InvalidProtocolBufferException) null;
              }
              contactInfoBuilder.mergeFromStream(input, extensionRegistry);
              return contactInfoBuilder.buildPartial();
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
              throw invalidProtocolBufferException.setUnfinishedMessage(contactInfoBuilder.buildPartial());
            } catch (UninitializedMessageException uninitializedMessageException) {
              throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(contactInfoBuilder.buildPartial());
            } catch (IOException ioException) {
              // Plain IOExceptions from the stream are wrapped so callers see a single exception
              // type.
              throw (new InvalidProtocolBufferException(ioException)).setUnfinishedMessage(contactInfoBuilder.buildPartial());
            } 
          }
        };
    }
    
    /**
     * Mutable counterpart of ContactInfo; values are staged in its own fields and copied into a
     * new message by buildPartial.
     */
    public static final class ContactInfoBuilder extends GeneratedMessage.Builder<ContactInfoBuilder> implements MessageOrBuilder {
      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return ContactProto.getContactInfoDescriptor();
      }
      
      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactProto.getContactInfoFieldAccessorTable().ensureFieldAccessorsInitialized(ContactProto.ContactInfo.class, ContactProto.ContactInfo.ContactInfoBuilder.class);
      }
      
      /**
       * Bit mask of fields set on this builder: 0x1 is contactId, 0x2 avatar, 0x4 displayName and
       * 0x8 gifAvatar; buildPartial copies only the marked fields.
       */
      public int bitField0_;
      
      public Object contactId_ = "";
      
      public Object avatar_ = "";
      
      public Object displayName_ = "";
      
      public Object gifAvatar_ = "";
      
      // The extra parameter only selects this constructor.
      public ContactInfoBuilder(Void unused) {
        this();
      }
      
      public ContactInfoBuilder(AbstractMessage.BuilderParent parent, Void unused) {
        this(parent);
      }
      
      public ContactInfoBuilder() {}
      
      public ContactInfoBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
      }
      
      @Override
      public final boolean isInitialized() {
        return true;
      }
      
      @Override
      public ContactProto.ContactInfo build() {
        // isInitialized returns true unless memoizedIsInitialized is 0, so build normally returns
        // the message from buildPartial unchanged.
        ContactProto.ContactInfo contactInfo = buildPartial();
        if (contactInfo.isInitialized())
          return contactInfo; 
        throw AbstractMessage.Builder.newUninitializedMessageException(contactInfo);
      }
      
      @Override
      public ContactProto.ContactInfo buildPartial() {
        // The new message starts with empty strings from its field initializers; when no bit is
        // set, there is nothing to copy.
        ContactProto.ContactInfo contactInfo = new ContactProto.ContactInfo(this, null);
        if (this.bitField0_ != 0)
          buildPartialFields(contactInfo); 
        onBuilt();
        return contactInfo;
      }
      
      /**
       * Copies the raw values, so a ByteString staged in the builder stays a ByteString in the
       * message until first read. For example, bitField0_ = 0x5 copies contactId and displayName
       * and leaves avatar and gifAvatar empty.
       */
      public final void buildPartialFields(ContactProto.ContactInfo contactInfo) {
        int i = this.bitField0_;
        if ((i & 0x1) != 0)
          ContactProto.ContactInfo.setContactIdRaw(contactInfo, this.contactId_); 
        if ((i & 0x2) != 0)
          ContactProto.ContactInfo.setAvatarRaw(contactInfo, this.avatar_); 
        if ((i & 0x4) != 0)
          ContactProto.ContactInfo.setDisplayNameRaw(contactInfo, this.displayName_); 
        if ((i & 0x8) != 0)
          ContactProto.ContactInfo.setGifAvatarRaw(contactInfo, this.gifAvatar_); 
      }
      
      @Override
      public ContactProto.ContactInfo getDefaultInstanceForType() {
        return ContactProto.ContactInfo.getDefaultInstance();
      }
      
      @Override
      public ContactProto.ContactInfo.ContactInfoBuilder mergeFrom(Message message) {
        // Another ContactInfo takes the typed path below; any other message goes through the
        // reflective merge in the superclass.
        if (message instanceof ContactProto.ContactInfo)
          return mergeFrom((ContactProto.ContactInfo)message); 
        super.mergeFrom(message);
        return this;
      }
      
      public ContactProto.ContactInfo.ContactInfoBuilder mergeFrom(ContactProto.ContactInfo contactInfo) {
        // Merging the default instance would change nothing, so it returns early by identity.
        if (contactInfo == ContactProto.ContactInfo.getDefaultInstance())
          return this; 
        // Only non-empty source fields overwrite, so a merge never clears a value the builder
        // already holds; each copied field also sets its bit so buildPartial carries it over.
        if (!contactInfo.getContactId().isEmpty()) {
          this.contactId_ = ContactProto.ContactInfo.getContactIdRaw(contactInfo);
          this.bitField0_ |= 0x1;
          onChanged();
        } 
        if (!contactInfo.getAvatar().isEmpty()) {
          this.avatar_ = ContactProto.ContactInfo.getAvatarRaw(contactInfo);
          this.bitField0_ |= 0x2;
          onChanged();
        } 
        if (!contactInfo.getDisplayName().isEmpty()) {
          this.displayName_ = ContactProto.ContactInfo.getDisplayNameRaw(contactInfo);
          this.bitField0_ |= 0x4;
          onChanged();
        } 
        if (!contactInfo.getGifAvatar().isEmpty()) {
          this.gifAvatar_ = ContactProto.ContactInfo.getGifAvatarRaw(contactInfo);
          this.bitField0_ |= 0x8;
          onChanged();
        } 
        // Unknown fields from the source are merged too, so fields this schema does not know
        // survive a toBuilder round trip.
        mergeUnknownFields(contactInfo.getUnknownFields());
        onChanged();
        return this;
      }
      
      public ContactProto.ContactInfo.ContactInfoBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
          // Dereferences the registry so that a null registry fails at once with
          // NullPointerException.
          extensionRegistry.getClass();
          boolean done = false;
          while (!done) {
            try {
              try {
                // keeps the checked catch clause below legal
                if (false) {
                  throw (InvalidProtocolBufferException) null;
                }
                // A tag is (field number << 3) | wire type; readTag returns 0 at end of input,
                // which ends the loop.
                int tag = input.readTag();
                if (tag != 0) {
                  // Strings use wire type 2, so field 1 gives tag 1*8+2 = 10, field 3 gives 26,
                  // field 4 gives 34 and field 5 gives 42. A repeated occurrence of a field
                  // overwrites the earlier value, and invalid UTF-8 is rejected with
                  // InvalidProtocolBufferException.
                  if (tag == 10) {
                    this.contactId_ = input.readStringRequireUtf8();
                    this.bitField0_ |= 0x1;
                    continue;
                  }
                  if (tag == 26) {
                    this.avatar_ = input.readStringRequireUtf8();
                    this.bitField0_ |= 0x2;
                    continue;
                  }
                  if (tag == 34) {
                    this.displayName_ = input.readStringRequireUtf8();
                    this.bitField0_ |= 0x4;
                    continue;
                  }
                  if (tag == 42) {
                    this.gifAvatar_ = input.readStringRequireUtf8();
                    this.bitField0_ |= 0x8;
                    continue;
                  }
                  // Any other tag, including a known field number with an unexpected wire type, is
                  // kept as an unknown field; a false return ends parsing.
                  if (super.parseUnknownField(input, extensionRegistry, tag)) {
                    continue;
                  }
                }
                done = true;
              } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                // Unwraps an IOException that the protobuf exception may carry, so stream failures
                // surface as the underlying IOException.
                throw invalidProtocolBufferException.unwrapIOException();
              }
            } catch (Throwable throwable) {
              // Change listeners are notified even on failure, because fields read before the
              // error are already stored in the builder.
              onChanged();
              throw throwable;
            }
          } 
          onChanged();
          return this;
        } catch (Throwable thrown) {
          // Rethrows the checked exception unchanged even though this method declares none.
          throw sneakyThrow(thrown);
        }
      }
      
      @Override
      public ContactInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
      }
      
      // Rethrows a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
    
    public static ContactInfoBuilder newBuilder() {
      // Goes through toBuilder on the default instance, which yields an empty builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Parser<ContactInfo> parser() {
      return PARSER;
    }
    
    @Override
    public ContactInfoBuilder newBuilderForType() {
      return newBuilder();
    }
    
    @Override
    public ContactInfoBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      // Builder tied to a parent, which is notified of changes through onChanged.
      return new ContactInfoBuilder(parent, null);
    }
    
    @Override
    public ContactInfoBuilder toBuilder() {
      // The default instance has nothing to copy, so an empty builder is returned without merging.
      if (this == DEFAULT_INSTANCE) {
        return new ContactInfoBuilder((Void)null);
      } 
      ContactInfoBuilder contactInfoBuilder = new ContactInfoBuilder((Void)null);
      return contactInfoBuilder.mergeFrom(this);
    }
    
    /**
     * Parses a complete message from bytes; malformed input throws InvalidProtocolBufferException
     * carrying whatever was read.
     */
    public static ContactInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ContactInfo)PARSER.parseFrom(data);
    }
  }
  
  /**
   * Returns the ContactInfo descriptor set in the static block; the Settings descriptor and
   * accessor table are reachable only through their public fields.
   */
  public static Descriptors.Descriptor getContactInfoDescriptor() {
    return contactInfoDescriptor;
  }
  
  public static GeneratedMessage.FieldAccessorTable getContactInfoFieldAccessorTable() {
    return contactInfoFieldAccessorTable;
  }
}
