/*
 * Defines a protocol-buffer message type, Card, with six optional string fields: title,
 * description, icon, thumbnail, extra text and card entity. It also holds the descriptor plumbing
 * that Card depends on. The static block of CardProto builds the file descriptor once and derives
 * from it the Card descriptor and the reflection accessor table, so both exist before any Card
 * reflection is used. Values enter through CardBuilder setters, or through PARSER, which fills a
 * builder from a byte stream; buildPartial then copies the set fields into a Card. Each field's
 * presence is tracked as one bit in bitField0_, and serialization, equality and hashing all
 * consult those bits.
 */
package card.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public abstract class CardProto {
  /**
   * Assigned once in the static block below; unlike the two fields derived from it, it is not
   * final.
   */
  public static Descriptors.FileDescriptor descriptor;
  public static final Descriptors.Descriptor cardDescriptor;
  public static final GeneratedMessage.FieldAccessorTable cardFieldAccessorTable;

  static {
    // Checks at class load that the protobuf runtime on the classpath is compatible with this
    // code; an incompatible runtime fails here, before any descriptor is built.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", CardProto.class.getName());

    // Builds the file descriptor from the embedded serialized description; the empty dependency
    // array means it imports no other files. The field names and numbers used throughout this
    // class must stay consistent with that description.
    CardProto.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\ncard.proto\022\004card\"t\n\004Card\022\r\n\005title\030\001 \001(" +
      "\t\022\023\n\013description\030\002 \001(\t\022\014\n\004icon\030\003 \001(\t\022\021\n\t" +
      "thumbnail\030\004 \001(\t\022\022\n\nextra_text\030\005 \001(\t\022\023\n\013c" +
      "ard_entity\030\006 \001(\tB\027\n\ncard.protoB\tCardProt" +
      "o"}, new Descriptors.FileDescriptor[0]);

    // Card is the only message type read from the file descriptor, hence index 0.
    cardDescriptor = (Descriptors.Descriptor) CardProto.getDescriptor().getMessageTypes().get(0);

    // The property names must follow the descriptor's field order; the table maps each one to the
    // has and get methods with that stem, for example "ExtraText" to hasExtraText and
    // getExtraText.
    cardFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(CardProto.cardDescriptor, new String[]{  "Title", "Description", "Icon", "Thumbnail", "ExtraText", "CardEntity"});

    // Resolves feature settings last, because it needs the finished file descriptor.
    CardProto.descriptor.resolveAllFeaturesImmutable();
  }

  public static Descriptors.Descriptor getCardDescriptor() {
    return cardDescriptor;
  }

  public static GeneratedMessage.FieldAccessorTable getCardFieldAccessorTable() {
    return cardFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Message with six optional string fields, created by CardBuilder.buildPartial or by PARSER;
   * getters of unset fields report the empty-string default.
   */
  public static final class Card extends GeneratedMessage implements CardOrBuilder {
    /**
     * Shared empty message; newBuilder, toBuilder and mergeFrom(Card) all compare against or start
     * from it.
     */
    public static final Card DEFAULT_INSTANCE;
    public static final Parser<Card> PARSER;

    static {
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 26, 1, "", Card.class.getName());
      DEFAULT_INSTANCE = new Card();
      // Parses by merging the stream into a fresh builder; whatever was read before a failure is
      // attached to the thrown exception as an unfinished message, so callers can inspect the
      // partial data.
      PARSER = new AbstractParser<Card>() {
        @Override
        public Card parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
          CardBuilder newBuilder = Card.newBuilder();
          try {
            newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
          } catch (UninitializedMessageException e2) {
            // Converts UninitializedMessageException into the exception type the parser declares.
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
          } catch (IOException e3) {
            // Plain I/O errors are wrapped too, so they reach callers as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
          }
          // Uses buildPartial rather than build, because no field is required and no
          // initialization check is needed.
          return newBuilder.buildPartial();
        }
      };
    }

    /**
     * Presence bits: 1 title, 2 description, 4 icon, 8 thumbnail, 16 extraText, 32 cardEntity. A
     * card with title and icon set holds 5.
     */
    public int bitField0_;
    /**
     * Each string field holds either a String or a ByteString. Parsing stores raw bytes, and the
     * getters decode them to a String on first read and store the result back here.
     */
    public volatile Object title_ = "";
    public volatile Object description_ = "";
    public volatile Object icon_ = "";
    public volatile Object thumbnail_ = "";
    public volatile Object extraText_ = "";
    public volatile Object cardEntity_ = "";
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Mutable collector for Card values; each setter stores the value, sets the field's presence
     * bit and calls onChanged.
     */
    public static final class CardBuilder extends GeneratedMessage.Builder<CardBuilder> implements CardOrBuilder {
      public int bitField0_;
      public Object title_ = "";
      public Object description_ = "";
      public Object icon_ = "";
      public Object thumbnail_ = "";
      public Object extraText_ = "";
      public Object cardEntity_ = "";

      /**
       * All six fields start as empty strings with no presence bits set, so a fresh builder builds
       * an empty Card.
       */
      public CardBuilder() {
        this.title_ = "";
        this.description_ = "";
        this.icon_ = "";
        this.thumbnail_ = "";
        this.extraText_ = "";
        this.cardEntity_ = "";
      }

      /**
       * Variant for a builder nested inside a parent builder; the parent is passed to the
       * superclass.
       */
      public CardBuilder(AbstractMessage.BuilderParent parent) {
        super(parent);
        this.title_ = "";
        this.description_ = "";
        this.icon_ = "";
        this.thumbnail_ = "";
        this.extraText_ = "";
        this.cardEntity_ = "";
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return CardProto.getCardDescriptor();
      }

      /**
       * Copies only the fields whose bit is set and ORs the same bits into result; unset fields
       * keep the empty-string defaults from Card's field initializers. Example: bitField0_ = 5
       * copies title and icon and leaves result.bitField0_ = 5.
       */
      public final void buildPartialFields(Card result) {
        int bitField = this.bitField0_;
        int toBitField0 = 0;
        if ((bitField & 1) != 0) {
          result.title_ = this.title_;
          // A plain assignment is enough here, because toBitField0 is still 0 at this point.
          toBitField0 = 1;
        }
        if ((bitField & 2) != 0) {
          result.description_ = this.description_;
          toBitField0 |= 2;
        }
        if ((bitField & 4) != 0) {
          result.icon_ = this.icon_;
          toBitField0 |= 4;
        }
        if ((bitField & 8) != 0) {
          result.thumbnail_ = this.thumbnail_;
          toBitField0 |= 8;
        }
        if ((bitField & 16) != 0) {
          result.extraText_ = this.extraText_;
          toBitField0 |= 16;
        }
        if ((bitField & 32) != 0) {
          result.cardEntity_ = this.cardEntity_;
          toBitField0 |= 32;
        }
        result.bitField0_ |= toBitField0;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so a builder can always build.
        return true;
      }

      @Override
      public Card build() {
        Card result = buildPartial();
        if(result.isInitialized()) {
          return result;
        } else {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
      }


      @Override
      public Card buildPartial() {
        Card result = new Card(this);
        // Skips copying when no field is set, which leaves the empty defaults in place.
        if(this.bitField0_ != 0) buildPartialFields(result);

        // Notifies the builder framework that a message was built from its current state.
        onBuilt();
        return result;
      }

      @Override
      public Card getDefaultInstanceForType() {
        return Card.getDefaultInstance();
      }

      public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
      }

      /**
       * Builder getters decode a ByteString value on every call without storing the result, unlike
       * Card.getTitle.
       */
      public String getTitle() {
        Object ref = this.title_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      /**
       * Stores the value as given and marks the title present; setting "" still sets bit 1, so
       * hasTitle becomes true and the field is serialized.
       */
      public CardBuilder setTitle(String value) {
        this.title_ = value;
        this.bitField0_ |= 1;
        onChanged();
        return this;
      }

      /**
       * Stores raw bytes; they are decoded as UTF-8 only when getTitle is called.
       */
      public CardBuilder setTitleBytes(ByteString value) {
        this.title_ = value;
        this.bitField0_ |= 1;
        onChanged();
        return this;
      }

      /**
       * Restores the empty default and clears bit 1, so the title is neither present nor
       * serialized.
       */
      public CardBuilder clearTitle() {
        this.title_ = "";
        this.bitField0_ &= ~1;
        onChanged();
        return this;
      }

      /**
       * The remaining five fields follow the title pattern, using bits 2, 4, 8, 16 and 32 in
       * order.
       */
      public boolean hasDescription() {
        return (this.bitField0_ & 2) != 0;
      }

      public String getDescription() {
        Object ref = this.description_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public CardBuilder setDescription(String value) {
        this.description_ = value;
        this.bitField0_ |= 2;
        onChanged();
        return this;
      }

      public CardBuilder setDescriptionBytes(ByteString value) {
        this.description_ = value;
        this.bitField0_ |= 2;
        onChanged();
        return this;
      }

      public CardBuilder clearDescription() {
        this.description_ = "";
        this.bitField0_ &= ~2;
        onChanged();
        return this;
      }

      public boolean hasIcon() {
        return (this.bitField0_ & 4) != 0;
      }

      public String getIcon() {
        Object ref = this.icon_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public CardBuilder setIcon(String value) {
        this.icon_ = value;
        this.bitField0_ |= 4;
        onChanged();
        return this;
      }

      public CardBuilder setIconBytes(ByteString value) {
        this.icon_ = value;
        this.bitField0_ |= 4;
        onChanged();
        return this;
      }

      public CardBuilder clearIcon() {
        this.icon_ = "";
        this.bitField0_ &= ~4;
        onChanged();
        return this;
      }

      public boolean hasThumbnail() {
        return (this.bitField0_ & 8) != 0;
      }

      public String getThumbnail() {
        Object ref = this.thumbnail_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public CardBuilder setThumbnail(String value) {
        this.thumbnail_ = value;
        this.bitField0_ |= 8;
        onChanged();
        return this;
      }

      public CardBuilder setThumbnailBytes(ByteString value) {
        this.thumbnail_ = value;
        this.bitField0_ |= 8;
        onChanged();
        return this;
      }

      public CardBuilder clearThumbnail() {
        this.thumbnail_ = "";
        this.bitField0_ &= ~8;
        onChanged();
        return this;
      }

      public boolean hasExtraText() {
        return (this.bitField0_ & 16) != 0;
      }

      public String getExtraText() {
        Object ref = this.extraText_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public CardBuilder setExtraText(String value) {
        this.extraText_ = value;
        this.bitField0_ |= 16;
        onChanged();
        return this;
      }

      public CardBuilder setExtraTextBytes(ByteString value) {
        this.extraText_ = value;
        this.bitField0_ |= 16;
        onChanged();
        return this;
      }

      public CardBuilder clearExtraText() {
        this.extraText_ = "";
        this.bitField0_ &= ~16;
        onChanged();
        return this;
      }

      public boolean hasCardEntity() {
        return (this.bitField0_ & 32) != 0;
      }

      public String getCardEntity() {
        Object ref = this.cardEntity_;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public CardBuilder setCardEntity(String value) {
        this.cardEntity_ = value;
        this.bitField0_ |= 32;
        onChanged();
        return this;
      }

      public CardBuilder setCardEntityBytes(ByteString value) {
        this.cardEntity_ = value;
        this.bitField0_ |= 32;
        onChanged();
        return this;
      }

      public CardBuilder clearCardEntity() {
        this.cardEntity_ = "";
        this.bitField0_ &= ~32;
        onChanged();
        return this;
      }

      @Override
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Makes sure the reflection accessors for Card and CardBuilder are set up before returning
        // the shared table.
        return CardProto.getCardFieldAccessorTable().ensureFieldAccessorsInitialized(Card.class, CardBuilder.class);
      }

      @Override
      public CardBuilder mergeFrom(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Calling getClass throws NullPointerException when extensionRegistry is null, before any
        // input is read.
        extensionRegistry.getClass();
        try {
          boolean done = false;
          while(!done) {
            // A tag packs field number and wire type as (number << 3) | type; string fields use
            // type 2, so field 1 arrives as tag 10 and field 6 as tag 50.
            int tag = inputStream.readTag();
            // readTag returns 0 at the end of input.
            if(tag == 0) {
              done = true;
            }
            else if(tag == 10) {
              // Keeps the raw bytes and sets the presence bit; if the field appears again in the
              // stream, the later value overwrites the earlier one.
              this.title_ = inputStream.readBytes();
              this.bitField0_ |= 1;
            }
            else if(tag == 18) {
              this.description_ = inputStream.readBytes();
              this.bitField0_ |= 2;
            }
            else if(tag == 26) {
              this.icon_ = inputStream.readBytes();
              this.bitField0_ |= 4;
            }
            else if(tag == 34) {
              this.thumbnail_ = inputStream.readBytes();
              this.bitField0_ |= 8;
            }
            else if(tag == 42) {
              this.extraText_ = inputStream.readBytes();
              this.bitField0_ |= 16;
            }
            else if(tag == 50) {
              this.cardEntity_ = inputStream.readBytes();
              this.bitField0_ |= 32;
            }
            else if(!super.parseUnknownField(inputStream, extensionRegistry, tag)) {
              // Unrecognized tags are kept as unknown fields; the loop also ends when
              // parseUnknownField returns false, as it does on an end-group tag.
              done = true;
            }
          }
        } catch(InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the parse error wraps one, otherwise the
          // parse error itself.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so listeners are told about fields merged before the error.
          onChanged();
        }
        return this;
      }

      @Override
      public CardBuilder mergeFrom(Message m) {
        // Uses the typed merge for a Card; other messages fall back to reflection-based merging in
        // the superclass.
        if(m instanceof Card) {
          return mergeFrom((Card) m);
        }
        super.mergeFrom(m);
        return this;
      }

      public CardBuilder mergeFrom(Card m) {
        // Merging the shared empty instance changes nothing, so it returns early.
        if(m == Card.getDefaultInstance()) return this;

        // Only fields present in m overwrite this builder's values; fields absent in m leave the
        // existing values untouched. The String or ByteString reference is shared with m.
        if(m.hasTitle()) {
          title_ = m.title_;
          bitField0_ |= 1;
          onChanged();
        }
        if(m.hasDescription()) {
          description_ = m.description_;
          bitField0_ |= 2;
          onChanged();
        }
        if(m.hasIcon()) {
          icon_ = m.icon_;
          bitField0_ |= 4;
          onChanged();
        }
        if(m.hasThumbnail()) {
          thumbnail_ = m.thumbnail_;
          bitField0_ |= 8;
          onChanged();
        }
        if(m.hasExtraText()) {
          extraText_ = m.extraText_;
          bitField0_ |= 16;
          onChanged();
        }
        if(m.hasCardEntity()) {
          cardEntity_ = m.cardEntity_;
          bitField0_ |= 32;
          onChanged();
        }
        // Unknown fields from m are combined with those this builder already holds.
        mergeUnknownFields(m.getUnknownFields());
        onChanged();
        return this;
      }
    }

    /**
     * The field initializers already set these values; this constructor, used for
     * DEFAULT_INSTANCE, repeats them.
     */
    public Card() {
      this.title_ = "";
      this.description_ = "";
      this.icon_ = "";
      this.thumbnail_ = "";
      this.extraText_ = "";
      this.cardEntity_ = "";
    }

    /**
     * The field values are copied afterwards by buildPartialFields; until then every field holds
     * the initializer default "".
     */
    public Card(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    public static Card getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return CardProto.getCardDescriptor();
    }

    public boolean hasTitle() {
      return (this.bitField0_ & 1) != 0;
    }

    /**
     * On the first call, decodes the ByteString left by parsing and stores the String back in
     * title_, so later calls skip the decoding.
     */
    public String getTitle() {
      Object ref = this.title_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.title_ = s;
        return s;
      }
    }

    /**
     * A String value is encoded again on each call; the encoded bytes are not stored.
     */
    public ByteString getTitleBytes() {
      Object ref = this.title_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    public boolean hasDescription() {
      return (this.bitField0_ & 2) != 0;
    }

    public String getDescription() {
      Object ref = this.description_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.description_ = s;
        return s;
      }
    }

    public ByteString getDescriptionBytes() {
      Object ref = this.description_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    public boolean hasIcon() {
      return (this.bitField0_ & 4) != 0;
    }

    public String getIcon() {
      Object ref = this.icon_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.icon_ = s;
        return s;
      }
    }

    public ByteString getIconBytes() {
      Object ref = this.icon_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    public boolean hasThumbnail() {
      return (this.bitField0_ & 8) != 0;
    }

    public String getThumbnail() {
      Object ref = this.thumbnail_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.thumbnail_ = s;
        return s;
      }
    }

    public ByteString getThumbnailBytes() {
      Object ref = this.thumbnail_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    public boolean hasExtraText() {
      return (this.bitField0_ & 16) != 0;
    }

    public String getExtraText() {
      Object ref = this.extraText_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.extraText_ = s;
        return s;
      }
    }

    public ByteString getExtraTextBytes() {
      Object ref = this.extraText_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    public boolean hasCardEntity() {
      return (this.bitField0_ & 32) != 0;
    }

    public String getCardEntity() {
      Object ref = this.cardEntity_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((ByteString)ref).toStringUtf8();
        this.cardEntity_ = s;
        return s;
      }
    }

    public ByteString getCardEntityBytes() {
      Object ref = this.cardEntity_;
      return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
    }

    @Override
    public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return CardProto.getCardFieldAccessorTable().ensureFieldAccessorsInitialized(Card.class, CardBuilder.class);
    }

    @Override
    public boolean equals(Object obj) {
      // Identity short-circuits to true.
      if(obj != this) {
        if(!(obj instanceof Card)) {
          // Comparison with other message types is left to the superclass.
          return super.equals(obj);
        }
        else {
          Card other = (Card)obj;
          // Presence is compared before value, so an unset title and a title set to "" are not
          // equal, even though both getters return "".
          if(this.hasTitle() != other.hasTitle()) return false;
          if(this.hasTitle() && !this.getTitle().equals(other.getTitle())) return false;
          if(this.hasDescription() != other.hasDescription()) return false;
          if(this.hasDescription() && !this.getDescription().equals(other.getDescription()))
            return false;
          else if(this.hasIcon() != other.hasIcon()) return false;

          if(this.hasIcon() && !this.getIcon().equals(other.getIcon())) return false;
          if(this.hasThumbnail() != other.hasThumbnail()) return false;
          if(this.hasThumbnail() && !this.getThumbnail().equals(other.getThumbnail()))
            return false;
          else if(this.hasExtraText() != other.hasExtraText()) return false;

          if(this.hasExtraText() && !this.getExtraText().equals(other.getExtraText())) return false;
          if(this.hasCardEntity() != other.hasCardEntity()) return false;
          // Once all six fields match, equality comes down to the unknown fields.
          if(this.hasCardEntity() && !this.getCardEntity().equals(other.getCardEntity()))
            return false;
          else
            return this.getUnknownFields().equals(other.getUnknownFields());
        }
      }
      else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      // memoizedHashCode caches the result; 0 means not yet computed.
      int memoizedHashCode = this.memoizedHashCode;
      if(memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      else {
        // Seeds the hash with the descriptor's hash, then mixes in each present field together
        // with its field number.
        memoizedHashCode = 779 + getDescriptor().hashCode();
        if(hasTitle()) {
          // With only a title set, the hash becomes 53 * (37 * h + 1) + title.hashCode(), where h
          // is the seed above; absent fields add nothing.
          memoizedHashCode = 53 * (37 * memoizedHashCode + 1) + this.getTitle().hashCode();
        }
        if(hasDescription()) {
          memoizedHashCode = 53 * (37 * memoizedHashCode + 2) + this.getDescription().hashCode();
        }
        if(hasIcon()) {
          memoizedHashCode = 53 * (37 * memoizedHashCode + 3) + this.getIcon().hashCode();
        }
        if(hasThumbnail()) {
          memoizedHashCode = 53 * (37 * memoizedHashCode + 4) + this.getThumbnail().hashCode();
        }
        if(hasExtraText()) {
          memoizedHashCode = 53 * (37 * memoizedHashCode + 5) + this.getExtraText().hashCode();
        }
        if(hasCardEntity()) {
          memoizedHashCode = 53 * (37 * memoizedHashCode + 6) + this.getCardEntity().hashCode();
        }
        // Unknown fields are mixed in last, matching equals, which also compares them.
        memoizedHashCode = 29 * memoizedHashCode + this.getUnknownFields().hashCode();
        this.memoizedHashCode = memoizedHashCode;
        return memoizedHashCode;
      }
    }

    @Override
    public final boolean isInitialized() {
      // Cached result; on the first call the -1 state is replaced by 1.
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == 1) {
        return true;
      }
      else if(isInitialized == 0) {
        return false;
      }
      else {
        this.memoizedIsInitialized = 1;
        return true;
      }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field-number order and only when their presence bit is set, so unset
      // fields add no bytes.
      if((this.bitField0_ & 1) != 0) {
        GeneratedMessage.writeString(output, 1, this.title_);
      }
      if((this.bitField0_ & 2) != 0) {
        GeneratedMessage.writeString(output, 2, this.description_);
      }
      if((this.bitField0_ & 4) != 0) {
        GeneratedMessage.writeString(output, 3, this.icon_);
      }
      if((this.bitField0_ & 8) != 0) {
        GeneratedMessage.writeString(output, 4, this.thumbnail_);
      }
      if((this.bitField0_ & 16) != 0) {
        GeneratedMessage.writeString(output, 5, this.extraText_);
      }
      if((this.bitField0_ & 32) != 0) {
        GeneratedMessage.writeString(output, 6, this.cardEntity_);
      }
      // Unknown fields from parsing are written after the known ones, so they survive a
      // parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize caches the result; -1 means not yet computed.
      int size = this.memoizedSize;
      if(size != -1) {
        return size;
      }
      else {
        // The size sums the same present fields that writeTo emits, so the two methods must stay
        // in step.
        size = (this.bitField0_ & 1) != 0 ? GeneratedMessage.computeStringSize(1, this.title_) : 0;
        if((this.bitField0_ & 2) != 0) {
          size += GeneratedMessage.computeStringSize(2, this.description_);
        }
        if((this.bitField0_ & 4) != 0) {
          size += GeneratedMessage.computeStringSize(3, this.icon_);
        }
        if((this.bitField0_ & 8) != 0) {
          size += GeneratedMessage.computeStringSize(4, this.thumbnail_);
        }
        if((this.bitField0_ & 16) != 0) {
          size += GeneratedMessage.computeStringSize(5, this.extraText_);
        }
        if((this.bitField0_ & 32) != 0) {
          size += GeneratedMessage.computeStringSize(6, this.cardEntity_);
        }
        // Includes the bytes of the unknown fields, which writeTo also emits.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }

    @Override
    public CardBuilder newBuilderForType() {
      return Card.newBuilder();
    }

    @Override
    public CardBuilder toBuilder() {
      // The default instance has nothing to copy, so it gets a plain new builder; any other card
      // is merged into one.
      return this == DEFAULT_INSTANCE ? new CardBuilder() : new CardBuilder().mergeFrom(this);
    }

    @Override
    public Parser<Card> getParserForType() {
      return Card.PARSER;
    }

    @Override
    public Card getDefaultInstanceForType() {
      return Card.DEFAULT_INSTANCE;
    }

    public static CardBuilder newBuilder() {
      // Goes through toBuilder on the empty instance, which yields a fresh builder.
      return Card.DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public CardBuilder newBuilderForType(AbstractMessage.BuilderParent parent) {
      // Returns a builder tied to a parent builder, for editing this message as part of another.
      return new CardBuilder(parent);
    }
  }

  /**
   * Declares no accessors beyond those of MessageOrBuilder; both Card and CardBuilder implement
   * it.
   */
  public interface CardOrBuilder extends MessageOrBuilder {

  }
}
