package app.item;

/**
 * One cell of the shop and facility lists.
 */
public interface ShopItem {
    int getId();
    String getName();
    String getArea();
    String getBusinessHour();
    int[] getFloors();
    boolean isFavorite();
    String getLogoUrl();
}
