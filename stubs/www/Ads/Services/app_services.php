{
  "App_Details": {"app_id": "com.kenny.lyricalvideomaker.videoforstatus", "app_name": "Video Status Maker"},
  "Flags": {
    "ads_priority": {"Summary": "show an ad on every n-th screen change", "value": 2},
    "ads_type": {"Summary": "1 opens the app grid first", "value": 0},
    "show_rate": {"Summary": "rate dialog every n-th time", "value": 3},
    "get_started": {"Summary": "1 opens the app grid first", "value": 0},
    "is_update": {"Summary": "2 compares with the store version", "value": 0},
    "ads_sequence": {"Summary": "networks in turn", "value": "f,g,u"}
  },
  "Popup_Ads": [
    {"app_id": "com.example.photoframes", "app_name": "Photo Frames", "app_description": "Frames for your photos",
     "app_icon": "icons/photo_frames.png", "ads_image": "icons/photo_frames.png", "is_redirect": 0}
  ],
  "Trending_Apps": [
    {"app_id": "com.example.photoframes", "app_name": "Photo Frames", "app_description": "Frames for your photos", "app_icon": "icons/photo_frames.png"},
    {"app_id": "com.example.musicplayer", "app_name": "Music Player", "app_description": "Plays your songs", "app_icon": "icons/music_player.png"},
    {"app_id": "com.example.stickers", "app_name": "Stickers", "app_description": "Stickers for chats", "app_icon": "icons/stickers.png"}
  ]
}
