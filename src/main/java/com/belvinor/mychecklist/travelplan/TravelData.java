/*
 * Maps travel types to tables: row 0 holds the display labels and row 1 the table name at the same
 * index, so index 2, "Long", uses TRAVEL_TABLE_THREE.
 */
package com.belvinor.mychecklist.travelplan;

public class TravelData {

    //Table name DB

    static String[][] TravelType = {{"Office", "Weekend", "Long","Vacation", "Business", "Event", "Visiting Friends", "Volunteer", "Park", "Cultural" },
            {TravelDBHelper.travelTableOne, TravelDBHelper.travelTableTwo, TravelDBHelper.travelTableThree,
                    TravelDBHelper.travelTableFour, TravelDBHelper.travelTableFive, TravelDBHelper.travelTableSix,
                    TravelDBHelper. travelTableSeven, TravelDBHelper.travelTableEight, TravelDBHelper.travelTableNine,
                    TravelDBHelper.travelTableTen }};

}
