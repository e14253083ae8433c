/*
 * Holds five required values of a RoomRewardData, four strings and a RewardsData, and implements
 * its accessors, toString, equals and hashCode. No field may be null: the constructor rejects each
 * null in turn, so every later method dereferences the fields without checks.
 */
package com.dalvebex.tongzhuogame.ws.messages;

abstract class $AutoValue_RoomRewardData extends RoomRewardData {

  private final String bag_id;
  private final String bag_name;
  private final String bag_icon_url;
  private final String zip_url;
  private final RewardsData rewards;

  $AutoValue_RoomRewardData(
      String bag_id,
      String bag_name,
      String bag_icon_url,
      String zip_url,
      RewardsData rewards) {
    // The checks run in parameter order, so with both bag_name and zip_url null, the message is
    // "Null bag_name". Because it throws, a partly filled object is never returned.
    if (bag_id == null) {
      throw new NullPointerException("Null bag_id");
    }
    this.bag_id = bag_id;
    if (bag_name == null) {
      throw new NullPointerException("Null bag_name");
    }
    this.bag_name = bag_name;
    if (bag_icon_url == null) {
      throw new NullPointerException("Null bag_icon_url");
    }
    this.bag_icon_url = bag_icon_url;
    if (zip_url == null) {
      throw new NullPointerException("Null zip_url");
    }
    this.zip_url = zip_url;
    if (rewards == null) {
      throw new NullPointerException("Null rewards");
    }
    this.rewards = rewards;
  }

  @Override
  public String bag_id() {
    return bag_id;
  }

  @Override
  public String bag_name() {
    return bag_name;
  }

  @Override
  public String bag_icon_url() {
    return bag_icon_url;
  }

  @Override
  public String zip_url() {
    return zip_url;
  }

  @Override
  public RewardsData rewards() {
    return rewards;
  }

  @Override
  public String toString() {
    return "RoomRewardData{"
        + "bag_id=" + bag_id + ", "
        + "bag_name=" + bag_name + ", "
        + "bag_icon_url=" + bag_icon_url + ", "
        + "zip_url=" + zip_url + ", "
        + "rewards=" + rewards
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoomRewardData) {
      RoomRewardData that = (RoomRewardData) o;
      // Compares against any RoomRewardData through its accessors, using plain equals on each
      // field, since none can be null here. Whether the rewards match depends on
      // RewardsData.equals.
      return (this.bag_id.equals(that.bag_id()))
           && (this.bag_name.equals(that.bag_name()))
           && (this.bag_icon_url.equals(that.bag_icon_url()))
           && (this.zip_url.equals(that.zip_url()))
           && (this.rewards.equals(that.rewards()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Five rounds of multiplying by 1000003 and XORing in a field's hash, in equals order. Since
    // no field can be null, none is replaced by 0.
    int h = 1;
    h *= 1000003;
    h ^= this.bag_id.hashCode();
    h *= 1000003;
    h ^= this.bag_name.hashCode();
    h *= 1000003;
    h ^= this.bag_icon_url.hashCode();
    h *= 1000003;
    h ^= this.zip_url.hashCode();
    h *= 1000003;
    h ^= this.rewards.hashCode();
    return h;
  }

}
