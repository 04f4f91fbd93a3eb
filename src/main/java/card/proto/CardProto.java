package card.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.D_2;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.I_2;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.o_2;
import com.google.protobuf.r_2;

import java.io.IOException;

public abstract class CardProto {
  public static Descriptors.g_2 descriptor;
  public static final Descriptors.Descriptor cardDescriptor;
  public static final o_2.g_2 cardFieldAccessorTable;

  static {
    I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", CardProto.class.getName());

    CardProto.descriptor = Descriptors.g_2.F(new String[]{""}, new Descriptors.g_2[0]);

    cardDescriptor = (Descriptors.Descriptor) CardProto.getDescriptor().u().get(0);

    cardFieldAccessorTable = new o_2.g_2(CardProto.cardDescriptor, new String[]{  "Title", "Description", "Icon", "Thumbnail", "", "CardEntity"});

    CardProto.descriptor.H();
  }

  public static Descriptors.Descriptor getCardDescriptor() {
    return cardDescriptor;
  }

  public static o_2.g_2 getCardFieldAccessorTable() {
    return cardFieldAccessorTable;
  }

  public static Descriptors.g_2 getDescriptor() {
    return descriptor;
  }

  public static final class Card extends o_2 implements CardOrBuilder {
    public static final Card DEFAULT_INSTANCE;
    public static final A6.j_2 PARSER;

    static {
      I_2.b(I_2.b_2.PUBLIC, 4, 26, 1, "", Card.class.getName());
      DEFAULT_INSTANCE = new Card();
      PARSER = new com.google.protobuf.b_2() {
        @Override
        public Card e(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws r_2 {
          CardBuilder newBuilder = Card.newBuilder();
          try {
            newBuilder.h0(codedInputStream, extensionRegistryLite);
          } catch (r_2 e) {
            throw e.i(newBuilder.D());
          } catch (UninitializedMessageException e2) {
            throw e2.a().i(newBuilder.D());
          } catch (IOException e3) {
            throw new r_2(e3).i(newBuilder.D());
          }
          return newBuilder.D();
        }
      };
    }

    public int bitField0_;
    public volatile Object title_ = "";
    public volatile Object description_ = "";
    public volatile Object icon_ = "";
    public volatile Object thumbnail_ = "";
    public volatile Object extraText_ = "";
    public volatile Object cardEntity_ = "";
    public byte memoizedIsInitialized = -1;

    public static final class CardBuilder extends o_2.b_2 implements CardOrBuilder {
      public int bitField0_;
      public Object title_ = "";
      public Object description_ = "";
      public Object icon_ = "";
      public Object thumbnail_ = "";
      public Object extraText_ = "";
      public Object cardEntity_ = "";

      public CardBuilder() {
        this.title_ = "";
        this.description_ = "";
        this.icon_ = "";
        this.thumbnail_ = "";
        this.extraText_ = "";
        this.cardEntity_ = "";
      }

      public CardBuilder(AbstractMessage.b_2 parent) {
        super(parent);
        this.title_ = "";
        this.description_ = "";
        this.icon_ = "";
        this.thumbnail_ = "";
        this.extraText_ = "";
        this.cardEntity_ = "";
      }

      @Override
      public Descriptors.Descriptor G() {
        return CardProto.getCardDescriptor();
      }

      public final void buildPartialFields(Card result) {
        int bitField = this.bitField0_;
        int toBitField0 = 0;
        if ((bitField & 1) != 0) {
          result.title_ = this.title_;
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
      public final boolean e() {
        return true;
      }

      @Override
      public Card build() {
        Card result = D();
        if(result.e()) {
          return result;
        } else {
          throw AbstractMessage.a_2.A(result);
        }
      }

      @Override
      public com.google.protobuf.a_2.a_3 t(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return h0(inputStream, extensionRegistry);
      }

      @Override
      public Card D() {
        Card result = new Card(this);
        if(this.bitField0_ != 0) buildPartialFields(result);

        j0();
        return result;
      }

      @Override
      public Card d() {
        return Card.getDefaultInstance();
      }

      @Override
      public o_2.g_2 W() {
        return CardProto.getCardFieldAccessorTable().d(Card.class, CardBuilder.class);
      }

      @Override
      public CardBuilder h0(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        extensionRegistry.getClass();
        try {
          boolean done = false;
          while(!done) {
            int tag = inputStream.D();
            if(tag == 0) {
              done = true;
            }
            else if(tag == 10) {
              this.title_ = inputStream.C();
              this.bitField0_ |= 1;
            }
            else if(tag == 18) {
              this.description_ = inputStream.C();
              this.bitField0_ |= 2;
            }
            else if(tag == 26) {
              this.icon_ = inputStream.C();
              this.bitField0_ |= 4;
            }
            else if(tag == 34) {
              this.thumbnail_ = inputStream.C();
              this.bitField0_ |= 8;
            }
            else if(tag == 42) {
              this.extraText_ = inputStream.C();
              this.bitField0_ |= 16;
            }
            else if(tag == 50) {
              this.cardEntity_ = inputStream.C();
              this.bitField0_ |= 32;
            }
            else if(!super.l0(inputStream, extensionRegistry, tag)) {
              done = true;
            }
          }
        } catch(r_2 e) {
          throw e.k();
        } finally {
          k0();
        }
        return this;
      }

      @Override
      public CardBuilder u1(Message m) {
        if(m instanceof Card) {
          return mergeFrom((Card) m);
        }
        super.u1(m);
        return this;
      }

      public CardBuilder mergeFrom(Card m) {
        if(m == Card.getDefaultInstance()) return this;

        if(m.hasTitle()) {
          title_ = m.title_;
          bitField0_ |= 1;
          k0();
        }
        if(m.hasDescription()) {
          description_ = m.description_;
          bitField0_ |= 2;
          k0();
        }
        if(m.hasIcon()) {
          icon_ = m.icon_;
          bitField0_ |= 4;
          k0();
        }
        if(m.hasThumbnail()) {
          thumbnail_ = m.thumbnail_;
          bitField0_ |= 8;
          k0();
        }
        if(m.hasExtraText()) {
          extraText_ = m.extraText_;
          bitField0_ |= 16;
          k0();
        }
        if(m.hasCardEntity()) {
          cardEntity_ = m.cardEntity_;
          bitField0_ |= 32;
          k0();
        }
        z(m.n());
        k0();
        return this;
      }
    }

    public Card() {
      this.title_ = "";
      this.description_ = "";
      this.icon_ = "";
      this.thumbnail_ = "";
      this.extraText_ = "";
      this.cardEntity_ = "";
    }

    public Card(o_2.b_2 builder) {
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

    public String getTitle() {
      Object ref = this.title_;
      if(ref instanceof String) {
        return (String)ref;
      }
      else {
        String s = ((com.google.protobuf.d_2)ref).F();
        this.title_ = s;
        return s;
      }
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
        String s = ((com.google.protobuf.d_2)ref).F();
        this.description_ = s;
        return s;
      }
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
        String s = ((com.google.protobuf.d_2)ref).F();
        this.icon_ = s;
        return s;
      }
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
        String s = ((com.google.protobuf.d_2)ref).F();
        this.thumbnail_ = s;
        return s;
      }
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
        String s = ((com.google.protobuf.d_2)ref).F();
        this.extraText_ = s;
        return s;
      }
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
        String s = ((com.google.protobuf.d_2)ref).F();
        this.cardEntity_ = s;
        return s;
      }
    }

    @Override
    public o_2.g_2 O() {
      return CardProto.getCardFieldAccessorTable().d(Card.class, CardBuilder.class);
    }

    @Override
    public boolean equals(Object obj) {
      if(obj != this) {
        if(!(obj instanceof Card)) {
          return super.equals(obj);
        }
        else {
          Card other = (Card)obj;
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
          if(this.hasCardEntity() && !this.getCardEntity().equals(other.getCardEntity()))
            return false;
          else
            return this.n().equals(other.n());
        }
      }
      else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      int memoizedHashCode = this.d;
      if(memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      else {
        memoizedHashCode = 779 + getDescriptor().hashCode();
        if(hasTitle()) {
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
        memoizedHashCode = 29 * memoizedHashCode + this.n().hashCode();
        this.d = memoizedHashCode;
        return memoizedHashCode;
      }
    }

    @Override
    public final boolean e() {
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
    public void i(A6.c_2 output) throws IOException {
      if((this.bitField0_ & 1) != 0) {
        o_2.a0(output, 1, this.title_);
      }
      if((this.bitField0_ & 2) != 0) {
        o_2.a0(output, 2, this.description_);
      }
      if((this.bitField0_ & 4) != 0) {
        o_2.a0(output, 3, this.icon_);
      }
      if((this.bitField0_ & 8) != 0) {
        o_2.a0(output, 4, this.thumbnail_);
      }
      if((this.bitField0_ & 16) != 0) {
        o_2.a0(output, 5, this.extraText_);
      }
      if((this.bitField0_ & 32) != 0) {
        o_2.a0(output, 6, this.cardEntity_);
      }
      n().i(output);
    }

    @Override
    public int b() {
      int size = this.e;
      if(size != -1) {
        return size;
      }
      else {
        size = (this.bitField0_ & 1) != 0 ? o_2.E(1, this.title_) : 0;
        if((this.bitField0_ & 2) != 0) {
          size += o_2.E(2, this.description_);
        }
        if((this.bitField0_ & 4) != 0) {
          size += o_2.E(3, this.icon_);
        }
        if((this.bitField0_ & 8) != 0) {
          size += o_2.E(4, this.thumbnail_);
        }
        if((this.bitField0_ & 16) != 0) {
          size += o_2.E(5, this.extraText_);
        }
        if((this.bitField0_ & 32) != 0) {
          size += o_2.E(6, this.cardEntity_);
        }
        size += this.n().b();
        this.e = size;
        return size;
      }
    }

    @Override
    public CardBuilder c() {
      return Card.newBuilder();
    }

    @Override
    public CardBuilder a() {
      return this == DEFAULT_INSTANCE ? new CardBuilder() : new CardBuilder().mergeFrom(this);
    }

    @Override
    public A6.j_2 o() {
      return Card.PARSER;
    }

    @Override
    public Card d() {
      return Card.DEFAULT_INSTANCE;
    }

    public static CardBuilder newBuilder() {
      return Card.DEFAULT_INSTANCE.a();
    }

    @Override
    public CardBuilder w(AbstractMessage.b_2 parent) {
      return new CardBuilder(parent);
    }
  }

  public interface CardOrBuilder extends D_2 {

  }
}
