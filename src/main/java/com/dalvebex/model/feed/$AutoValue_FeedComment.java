/*
 * Holds one immutable feed comment: its ids, optional text or voice data, a timestamp, the two
 * CommentUser endpoints, nested replies and an optional gift or gif. A subclass supplies every
 * value through the package-private constructor, which enforces non-null for the timestamp, both
 * users and the reply list. The accessors return stored values unchanged. Because sub_comments
 * holds more FeedComment objects, equals, hashCode and toString recurse through the reply tree,
 * and their cost grows with its size.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_FeedComment extends FeedComment {

  /**
   * The required references are checked in this order: created_at, from_user, to_user,
   * sub_comments. Only the first null one is named in the exception. An empty reply list is
   * accepted. Only null is rejected.
   */
  $AutoValue_FeedComment(
      long feed_id, long id, long comment_id, @Nullable String content, @Nullable String voice_url,
      int voice_second, ZonedDateTime created_at, long from_uid, long to_uid, CommentUser from_user,
      CommentUser to_user, List<FeedComment> sub_comments, @Nullable FeedGift gift, @Nullable GifInfo gif) {

    this.feed_id = feed_id;
    this.id = id;
    this.comment_id = comment_id;
    this.content = content;
    this.voice_url = voice_url;
    this.voice_second = voice_second;
    if (created_at == null) {
      throw new NullPointerException("Null created_at");
    }
    this.created_at = created_at;
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    if (from_user == null) {
      throw new NullPointerException("Null from_user");
    }
    this.from_user = from_user;
    if (to_user == null) {
      throw new NullPointerException("Null to_user");
    }
    this.to_user = to_user;
    if (sub_comments == null) {
      throw new NullPointerException("Null sub_comments");
    }
    this.sub_comments = sub_comments;
    this.gift = gift;
    // The parameter named gif is stored and exposed as gif_data, and that is the name toString
    // prints.
    this.gif_data = gif;
  }

  private final long feed_id;
  private final long id;
  private final long comment_id;
  private final String content;
  private final String voice_url;
  private final int voice_second;
  private final ZonedDateTime created_at;
  private final long from_uid;
  private final long to_uid;
  private final CommentUser from_user;
  private final CommentUser to_user;
  /**
   * The list holds nested comments of this same type, so each reply can carry its own replies. The
   * list is kept by reference, not copied.
   */
  private final List<FeedComment> sub_comments;
  private final FeedGift gift;
  private final GifInfo gif_data;

  @Override
  public long feed_id() {
    return feed_id;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long comment_id() {
    return comment_id;
  }

  @Override
  @Nullable
  public String content() {
    return content;
  }

  @Override
  @Nullable
  public String voice_url() {
    return voice_url;
  }

  @Override
  public int voice_second() {
    return voice_second;
  }

  @Override
  public ZonedDateTime created_at() {
    return created_at;
  }

  @Override
  public long from_uid() {
    return from_uid;
  }

  @Override
  public long to_uid() {
    return to_uid;
  }

  @Override
  public CommentUser from_user() {
    return from_user;
  }

  @Override
  public CommentUser to_user() {
    return to_user;
  }

  @Override
  public List<FeedComment> sub_comments() {
    return sub_comments;
  }

  @Override
  @Nullable
  public FeedGift gift() {
    return gift;
  }

  @Override
  @Nullable
  public GifInfo gif_data() {
    return gif_data;
  }

  /**
   * The users and replies are printed through their own toString. A deep reply tree produces a
   * correspondingly long string.
   */
  @Override
  public String toString() {
    return "FeedComment{"
        + "feed_id=" + feed_id + ", "
        + "id=" + id + ", "
        + "comment_id=" + comment_id + ", "
        + "content=" + content + ", "
        + "voice_url=" + voice_url + ", "
        + "voice_second=" + voice_second + ", "
        + "created_at=" + created_at + ", "
        + "from_uid=" + from_uid + ", "
        + "to_uid=" + to_uid + ", "
        + "from_user=" + from_user + ", "
        + "to_user=" + to_user + ", "
        + "sub_comments=" + sub_comments + ", "
        + "gift=" + gift + ", "
        + "gif_data=" + gif_data
        + "}";
  }

  /**
   * Accepts any FeedComment and reads the other side through accessors. The two users and the
   * reply list are compared with their own equals, so equality descends into CommentUser and into
   * every nested reply. The four nullable values use null-safe checks.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeedComment) {
      FeedComment that = (FeedComment) o;
      return (this.feed_id == that.feed_id())
          && (this.id == that.id())
          && (this.comment_id == that.comment_id())
          && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
          && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
          && (this.voice_second == that.voice_second())
          && (this.created_at.equals(that.created_at()))
          && (this.from_uid == that.from_uid())
          && (this.to_uid == that.to_uid())
          && (this.from_user.equals(that.from_user()))
          && (this.to_user.equals(that.to_user()))
          && (this.sub_comments.equals(that.sub_comments()))
          && ((this.gift == null) ? (that.gift() == null) : this.gift.equals(that.gift()))
          && ((this.gif_data == null) ? (that.gif_data() == null) : this.gif_data.equals(that.gif_data()));
    }
    return false;
  }

  /**
   * This uses the same multiply-by-1000003-then-XOR chain as CommentUser, over the fourteen fields
   * in declaration order.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into an int. For example, a feed_id of 1L<<32 has a high half of 1 and a low
    // half of 0. XORing the shifted value with the original gives (1L<<32)|1, which narrows to 1.
    h ^= (this.feed_id >>> 32) ^ this.feed_id;
    h *= 1000003;
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= (this.comment_id >>> 32) ^ this.comment_id;
    h *= 1000003;
    h ^= (content == null) ? 0 : this.content.hashCode();
    h *= 1000003;
    h ^= (voice_url == null) ? 0 : this.voice_url.hashCode();
    h *= 1000003;
    h ^= this.voice_second;
    h *= 1000003;
    h ^= this.created_at.hashCode();
    h *= 1000003;
    h ^= (this.from_uid >>> 32) ^ this.from_uid;
    h *= 1000003;
    h ^= (this.to_uid >>> 32) ^ this.to_uid;
    h *= 1000003;
    h ^= this.from_user.hashCode();
    h *= 1000003;
    h ^= this.to_user.hashCode();
    h *= 1000003;
    // The List hash combines each element's hashCode, so every nested reply's hash, and through it
    // that reply's users and replies, feeds into this value.
    h ^= this.sub_comments.hashCode();
    h *= 1000003;
    h ^= (gift == null) ? 0 : this.gift.hashCode();
    h *= 1000003;
    h ^= (gif_data == null) ? 0 : this.gif_data.hashCode();
    return h;
  }

}
